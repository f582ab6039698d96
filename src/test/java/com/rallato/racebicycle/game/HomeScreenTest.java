/*
 * Checks the home menu through the stage: actors 1 to 5 are the play, option, scores, info and
 * rate buttons and 6 is share, each tapped at its centre with Probe. A dialog is added last on the
 * stage and hides buttons 1 to 5 while open, leaving share visible; closing removes it from the
 * stage and shows them again. Hand-offs to the store, share sheet and MoreApps are read as started
 * intents from the launcher's Robolectric shadow.
 */
package com.rallato.racebicycle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rallato.racebicycle.game.GameManager.Assetmanage;
import com.rallato.racebicycle.game.Screen.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Path and query shared by the market URI, the web fallback and the share text, all ending in
     * this app's package id.
     */
    private static final String STORE = "details?id=com.rallato.racebicycle.game";
    private Device device;

    @Before
    public void start() {
        device = Device.start();
        device.frames(2);
    }

    /** The play, option, scores, info and rate buttons, visible or not. */
    private void assertMenuButtons(boolean visible) {
        for (int i = 1; i <= 5; i++) {
            assertEquals(visible, Probe.actor(i).isVisible());
        }
        assertTrue(Probe.actor(6).isVisible());
    }

    /** Opens a menu dialog with the button at index i and waits for its slide. */
    private Table open(int i) {
        Probe.tap(device, Probe.actor(i));
        // 0.6 s covers the dialog's slide-in; the new dialog is the last actor on the stage.
        device.run(0.6);
        assertMenuButtons(false);
        return Probe.actor(-1);
    }

    private void close(Table dialog, Actor closeButton) {
        Probe.tap(device, closeButton);
        // A closed dialog is removed from the stage, not just hidden.
        assertNull(dialog.getParent());
        assertMenuButtons(true);
    }

    @Test
    public void playFadesIntoTheRaceAndHidesTheBanner() {
        Probe.tap(device, Probe.actor(1));
        // After 1 s the fade is still running and by 1.7 s the race has started; the banner is
        // then GONE, not merely INVISIBLE.
        device.run(1);
        assertFalse(Probe.screen() instanceof GameScreen);
        device.run(0.7);
        assertTrue(Probe.screen() instanceof GameScreen);
        assertEquals(View.GONE, device.launcher.mAdView.getVisibility());
    }

    @Test
    public void optionsToggleTheMusicAndTheSound() {
        Table dialog = open(2);
        Button music = Probe.child(dialog, 0);
        Button sound = Probe.child(dialog, 1);

        Probe.tap(device, music);
        // The music switch writes "On" and swaps the button's up texture between the musicoff and
        // musicon assets.
        assertFalse(Probe.preferences().getBoolean("On"));
        assertFalse(Probe.menuMusic().isPlaying());
        assertSame(Assetmanage.musicoff, ((TextureRegionDrawable) music.getStyle().up).getRegion().getTexture());
        Probe.tap(device, music);
        assertTrue(Probe.preferences().getBoolean("On"));
        assertTrue(Probe.menuMusic().isPlaying());
        assertSame(Assetmanage.musicon, ((TextureRegionDrawable) music.getStyle().up).getRegion().getTexture());

        Probe.tap(device, sound);
        // Each sound check passes a default opposite to the expected value, so a key never written
        // fails it; reopening shows the sound button checked while sound is off.
        assertFalse(Probe.preferences().getBoolean("on", true));
        close(dialog, Probe.child(dialog, 2));
        dialog = open(2);
        sound = Probe.child(dialog, 1);
        assertTrue(sound.isChecked());
        Probe.tap(device, sound);
        assertTrue(Probe.preferences().getBoolean("on", false));
        assertFalse(sound.isChecked());
        close(dialog, Probe.child(dialog, 2));
    }

    @Test
    public void scoresListTheStoredTopTenHighestFirst() {
        Preferences preferences = Probe.preferences();
        // score1 stays unset and reads 0; the board lists rank and score pairs highest first, so
        // the ascending slots come out reversed with 0 ranked 10th.
        for (int i = 2; i <= 10; i++) {
            preferences.putInteger("score" + i, i * 100);
        }
        preferences.flush();
        Table dialog = open(3);
        Table board = (Table) ((ScrollPane) Probe.child(dialog, 0)).getActor();
        StringBuilder rows = new StringBuilder();
        for (Actor cell : board.getChildren()) {
            if (cell instanceof Label) {
                rows.append(((Label) cell).getText()).append(' ');
            }
        }
        assertEquals("1 1000 2 900 3 800 4 700 5 600 6 500 7 400 8 300 9 200 10 0 ", rows.toString());
        close(dialog, Probe.child(dialog, 1));
    }

    @Test
    public void infoOpensAndCloses() {
        Table dialog = open(4);
        close(dialog, Probe.child(dialog, 0));
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        Probe.tap(device, Probe.actor(5));
        Intent market = shadowOf(device.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://" + STORE), market.getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checkActivities on, starting an intent no activity resolves throws, and only the
        // web intent has a resolver, so the second tap must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Probe.tap(device, Probe.actor(5));
        assertTrue(web.filterEquals(shadowOf(device.launcher).getNextStartedActivity()));
    }

    @Test
    public void shareSendsTheStoreLink() {
        Probe.tap(device, Probe.actor(6));
        Intent share = shadowOf(device.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensOneExitDialogWhoseNoClosesIt() {
        // Two back presses open only one exit dialog; its child 1 is no.
        int actors = Probe.stage().getActors().size;
        device.back();
        device.back();
        assertEquals(actors + 1, Probe.stage().getActors().size);
        assertMenuButtons(false);
        Table dialog = Probe.actor(-1);
        close(dialog, Probe.child(dialog, 1));

        // Over the info dialog, "no" leaves the menu buttons hidden until the info dialog closes.
        Table info = open(4);
        device.back();
        // The exit dialog stacks on top of the info dialog, two actors above the menu.
        assertEquals(actors + 2, Probe.stage().getActors().size);
        dialog = Probe.actor(-1);
        Probe.tap(device, Probe.child(dialog, 1));
        assertNull(dialog.getParent());
        assertMenuButtons(false);
        close(info, Probe.child(info, 0));
    }

    @Test
    public void exitDialogYesLeadsToMoreApps() {
        device.back();
        Table dialog = Probe.actor(-1);
        // Child 0 is yes: it starts MoreApps and finishes the launcher.
        Probe.tap(device, Probe.child(dialog, 0));
        assertEquals(MoreApps.class.getName(),
                shadowOf(device.launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(device.launcher.isFinishing());
    }
}
