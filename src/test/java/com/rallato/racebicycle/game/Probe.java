package com.rallato.racebicycle.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.rallato.racebicycle.game.Actor.Musicbutton;

import org.robolectric.util.ReflectionHelpers;

/** Reads the running game's state for the tests. */
class Probe {
    static Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    static Music menuMusic() {
        return ReflectionHelpers.getStaticField(Musicbutton.class, "runmusic");
    }
}
