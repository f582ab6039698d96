package com.rallato.racebicycle.game;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.rallato.racebicycle.game.Actor.Musicbutton;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Reads the running game's state for the tests, and touches its actors where they stand. */
class Probe {
    static Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** The stage's actor at index i, or counted from the end when i is negative. */
    static <T extends Actor> T actor(int i) {
        return child(stage().getRoot(), i);
    }

    @SuppressWarnings("unchecked")
    static <T extends Actor> T child(Group group, int i) {
        return (T) group.getChildren().get(i < 0 ? group.getChildren().size + i : i);
    }

    static Preferences preferences() {
        return Gdx.app.getPreferences("preferences");
    }

    static Music menuMusic() {
        return ReflectionHelpers.getStaticField(Musicbutton.class, "runmusic");
    }

    /** Draws frames until the condition holds, failing after the given seconds. */
    static void await(Device device, BooleanSupplier condition, double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            device.frames(1);
        }
    }

    /** Taps the actor's centre at its world position. */
    static void tap(Device device, Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        device.tap(centre.x, centre.y);
    }
}
