/*
 * Plays the race end to end: each test starts the app, taps play, then drives frames, touches,
 * tilt and back presses through Device and reads state through Probe, the sound pool and
 * reflection. Stage indices stay fixed: in a race actor 0 is the road, 1 the player and 2 the
 * scoreboard; on the home screen 1 is play; on the game-over screen 0 is the score panel, 1
 * replays and 2 goes home. Positive tilt steers left, and a held touch speeds scoring.
 */
package com.rallato.racebicycle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.rallato.racebicycle.game.Actor.Enemybicycle;
import com.rallato.racebicycle.game.Actor.HighscoreL;
import com.rallato.racebicycle.game.Actor.Motivation;
import com.rallato.racebicycle.game.Actor.Playerbicycle;
import com.rallato.racebicycle.game.Actor.Scorebord;
import com.rallato.racebicycle.game.Screen.GameOverscreen;
import com.rallato.racebicycle.game.Screen.GameScreen;
import com.rallato.racebicycle.game.Screen.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private Device device;

    @Before
    public void start() {
        device = Device.start();
        // Two frames let the home screen set up before the seed is fixed, so the enemy columns
        // follow from the seed.
        device.frames(2);
        // The first five enemies come in the columns at 140, 139, 140, 139 and 270, out of the player's way.
        MathUtils.random.setSeed(17);
    }

    private void race() {
        // The switch to GameScreen comes only after the play button's fade, so up to 3 s of frames
        // are drawn.
        Probe.tap(device, Probe.actor(1));
        Probe.await(device, () -> Probe.screen() instanceof GameScreen, 3);
    }

    private Scorebord scorebord() {
        return Probe.actor(2);
    }

    /** The road's scrolling texture region. */
    private TextureRegion road() {
        return ReflectionHelpers.getField(Probe.actor(0), "region");
    }

    private float playerX() {
        return ((Playerbicycle) Probe.actor(1)).getBounds().x;
    }

    private <T extends Actor> List<T> all(Class<T> type) {
        // Collects top-level stage actors of the given type in stage order, so get(0) is the
        // earliest one still on stage.
        List<T> found = new ArrayList<>();
        for (Actor actor : Probe.stage().getActors()) {
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
        }
        return found;
    }

    /** The race sound is the one that loops. */
    private static boolean raceSound() {
        return DeviceSoundPool.playing().stream().anyMatch(sound -> sound.loop == -1);
    }

    /** The hit sound is the one played at full volume. */
    private static long hits() {
        return DeviceSoundPool.playing().stream().filter(sound -> sound.leftVolume == 1).count();
    }

    private double scoreRate(double seconds) {
        // Score gained per wall-clock second while frames run: 60 points over 1.5 s of measured
        // time gives 40.
        int score = scorebord().getScore();
        long start = System.nanoTime();
        device.run(seconds);
        return (scorebord().getScore() - score) / ((System.nanoTime() - start) / 1e9);
    }

    private void crashLeft() {
        // Tilt 3 steers hard left into the road edge; the crash counts as done once the game has
        // written the score preference.
        device.tilt(3);
        Probe.await(device, () -> Probe.preferences().contains("score"), 2);
    }

    private void awaitGameOver() {
        Probe.await(device, () -> Probe.screen() instanceof GameOverscreen, 2);
        // Two more frames after the switch let the game-over stage build before its labels are
        // read.
        device.frames(2);
    }

    private String gameOverScore() {
        Table panel = Probe.actor(0);
        return ((Label) Probe.child(panel, 1)).getText().toString();
    }

    @Test
    public void raceScrollsScoresSpawnsAndSteers() {
        race();
        TextureRegion road = road();
        float v = road.getV();
        device.frames(3);
        assertNotEquals(v, road.getV(), 0);
        assertTrue(raceSound());

        Enemybicycle enemy = all(Enemybicycle.class).get(0);
        // With seed 17 the first enemy comes in at column 140 and starts above y 600, then moves
        // down.
        assertEquals(140, enemy.getBounds().x, 0);
        float top = enemy.getBounds().y;
        assertTrue(top > 600);
        device.run(0.3);
        assertTrue(enemy.getBounds().y < top);

        double untouched = scoreRate(1.5);
        assertTrue(untouched > 0);
        device.touchDown(240, 400);
        double held = scoreRate(1.5);
        device.touchUp(240, 400);
        // Holding a touch must lift the scoring rate by more than 30% over the untouched rate.
        assertTrue(held > untouched * 1.3);

        float x = playerX();
        // Negative tilt moves the player right and positive tilt left; tilt is set back to 0
        // after.
        device.tilt(-1);
        device.frames(5);
        assertTrue(playerX() > x);
        x = playerX();
        device.tilt(1);
        device.frames(5);
        assertTrue(playerX() < x);
        device.tilt(0);
    }

    @Test
    public void releasingTheScreenAtTheTopScoringRateLetsItFallBack() {
        race();
        device.touchDown(240, 400);
        // Each act while touched raises scoreRate by 1, up to its top of 171.
        for (int i = 0; i < 200; i++) {
            // Calls act directly, without frames; 200 calls are enough to reach the cap the next
            // line checks.
            scorebord().act(0.25f);
        }
        assertEquals(171, (int) ReflectionHelpers.getField(scorebord(), "scoreRate"));
        device.touchUp(240, 400);
        device.frames(2);
        // Two frames after release the rate must already be below the cap.
        assertTrue((int) ReflectionHelpers.getField(scorebord(), "scoreRate") < 171);
    }

    @Test
    public void raceIsSilentWhenTheSoundIsOff() {
        Preferences preferences = Probe.preferences();
        // Lowercase "on" is the sound switch; the music switch uses "On".
        preferences.putBoolean("on", false);
        preferences.flush();
        race();
        device.frames(3);
        assertFalse(raceSound());
    }

    @Test
    public void motivationShowsAt100ThenEvery400() {
        race();
        // updatescore adds its argument, so 99 minus the current score sets the score to 99; at 37
        // it adds 62. The next point reaches 100, where one Motivation must appear.
        scorebord().updatescore(99 - scorebord().getScore());
        Probe.await(device, () -> all(Motivation.class).size() == 1, 1);
        assertEquals(100, scorebord().getScore());
        Motivation first = all(Motivation.class).get(0);

        // After 5.1 s, jumping to 499 and passing 500 must show a Motivation other than the first
        // one.
        device.run(5.1);
        scorebord().updatescore(499 - scorebord().getScore());
        Probe.await(device, () -> scorebord().getScore() > 500, 1);
        List<Motivation> shown = all(Motivation.class);
        assertFalse(shown.isEmpty());
        assertNotSame(first, shown.get(shown.size() - 1));
    }

    @Test
    public void highScoreLabelShowsAtTheBestScoreButNeverAtZero() {
        race();
        // With no stored best, a score of 0 must not show the high-score label.
        device.frames(3);
        assertEquals(0, scorebord().getScore());
        assertTrue(all(HighscoreL.class).isEmpty());
        device.back();
        // Back pauses the race; 0.6 s lets the pause panel slide in, and its child 1 goes back to
        // the menu.
        device.run(0.6);
        Probe.tap(device, Probe.child((Table) Probe.actor(-1), 1));

        Preferences preferences = Probe.preferences();
        // With a stored best of 50, reaching 50 in the new race must show the label.
        preferences.putInteger("maxscore", 50);
        preferences.flush();
        race();
        scorebord().updatescore(49 - scorebord().getScore());
        Probe.await(device, () -> scorebord().getScore() >= 50, 1);
        assertFalse(all(HighscoreL.class).isEmpty());
    }

    @Test
    public void roadEdgeCrashEndsTheRunOnceAndALaterGameOverShowsTheInterstitial() {
        // Managed texture count before the race, compared once the game is back on the home
        // screen.
        int textures = Texture.getNumManagedTextures();
        race();
        Probe.await(device, () -> all(Enemybicycle.class).size() == 2, 4);
        scorebord().updatescore(99 - scorebord().getScore());
        Probe.await(device, () -> all(Motivation.class).size() == 1, 1);
        // The extra 400 points make the first score higher than the quick second run, so maxscore
        // must keep it.
        scorebord().updatescore(400);
        crashLeft();
        int score = scorebord().getScore();
        // One full-volume hit sound, and the final score stored both as the last score and as the
        // new best.
        assertEquals(1, hits());
        assertEquals(score, Probe.preferences().getInteger("score"));
        assertEquals(score, Probe.preferences().getInteger("maxscore"));
        awaitGameOver();
        device.run(0.5);
        assertEquals(String.valueOf(score), gameOverScore());
        // After this first game over the interstitial is loaded, and GameOverscreen's static game
        // field holds the running Game.
        assertTrue(device.launcher.adMobInterstitial.isLoaded());
        assertSame(device.launcher.getApplicationListener(), ReflectionHelpers.getStaticField(GameOverscreen.class, "game"));
        int shaders = ShaderProgram.getNumManagedShaderPrograms();

        Probe.tap(device, Probe.actor(1));
        Probe.await(device, () -> Probe.screen() instanceof GameScreen, 2);
        crashLeft();
        awaitGameOver();
        // The second, shorter run lowers score but leaves maxscore, and this game over has no
        // interstitial loaded.
        assertTrue(Probe.preferences().getInteger("score") < score);
        assertEquals(score, Probe.preferences().getInteger("maxscore"));
        assertFalse(device.launcher.adMobInterstitial.isLoaded());
        // Each screen left behind has freed its batches, and each race its bicycles' and messages' textures.
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());

        // Actor 2 returns home, after which every texture the races loaded must be released.
        Probe.tap(device, Probe.actor(2));
        Probe.await(device, () -> Probe.screen() instanceof HomeScreen, 2);
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void enemyCrashWithoutANetworkLoadsNoInterstitial() {
        ConnectivityManager connectivity = (ConnectivityManager) device.launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Seed 16 brings an enemy into the player's path, so the run ends by collision within 5 s
        // without steering.
        MathUtils.random.setSeed(16);
        race();
        Probe.await(device, () -> Probe.preferences().contains("score"), 5);
        assertEquals(1, hits());
        awaitGameOver();
        assertEquals(String.valueOf(Probe.preferences().getInteger("score")), gameOverScore());
        assertFalse(device.launcher.adMobInterstitial.isLoaded());
    }

    @Test
    public void pauseStopsTheRaceUntilResumeAndMenuLeavesIt() {
        Music menuMusic = Probe.menuMusic();
        race();
        device.run(0.5);
        device.back();
        // A second back while paused must not add another panel.
        int actors = Probe.stage().getActors().size;
        device.back();
        assertEquals(actors, Probe.stage().getActors().size);
        Table panel = Probe.actor(-1);
        assertFalse(raceSound());
        // While paused, the road, the first enemy and the score must stay fixed over 0.6 s, and
        // the race sound stops.
        TextureRegion road = road();
        Enemybicycle enemy = all(Enemybicycle.class).get(0);
        float v = road.getV(), y = enemy.getBounds().y;
        int score = scorebord().getScore();
        device.run(0.6);
        assertEquals(v, road.getV(), 0);
        assertEquals(y, enemy.getBounds().y, 0);
        assertEquals(score, scorebord().getScore());

        // Child 0 of the pause panel resumes: sound, enemy motion and scoring all start again.
        Probe.tap(device, Probe.child(panel, 0));
        device.run(0.3);
        assertTrue(raceSound());
        assertTrue(enemy.getBounds().y < y);
        assertTrue(scorebord().getScore() > score);

        device.back();
        device.run(0.6);
        Probe.tap(device, Probe.child((Table) Probe.actor(-1), 1));
        assertTrue(Probe.screen() instanceof HomeScreen);
        assertFalse(raceSound());
        // Probe.menuMusic reads a static field, so the instance held from before the race must be
        // stopped while the current one plays.
        assertFalse(menuMusic.isPlaying());
        assertTrue(Probe.menuMusic().isPlaying());
    }

    private static String slots() {
        StringBuilder slots = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            slots.append(Probe.preferences().getInteger("score" + i)).append(' ');
        }
        return slots.toString().trim();
    }

    @Test
    public void topTenKeepsTheTenBestDistinctScoresAscending() {
        Preferences preferences = Probe.preferences();
        int[] stored = {5, 7, 12, 20, 30, 40, 50, 60, 70, 80};
        for (int i = 0; i < 10; i++) {
            preferences.putInteger("score" + (i + 1), stored[i]);
        }
        preferences.flush();
        GameOverscreen.getInstance().Gamescorestore(15);
        assertEquals("7 12 15 20 30 40 50 60 70 80", slots());
        GameOverscreen.getInstance().Gamescorestore(50);
        GameOverscreen.getInstance().Gamescorestore(6);
        assertEquals("7 12 15 20 30 40 50 60 70 80", slots());
    }
}
