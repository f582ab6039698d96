/*
 * Holds the race and hit sounds and a sound-on flag kept in preferences, reached through one
 * shared static instance. playsound starts the race sound, stopsound stops it, and touched flips
 * the stored flag.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class Soundbutton extends Button {

    private static final String SOUND_ON_PREFERENCE = "on";
    private float currentVolume = 0.5f;
    Preferences preferences;
    Sound racesound = Gdx.audio.newSound(Gdx.files.internal("Biyclerunmusic.mp3"));
    Sound hitsound = Gdx.audio.newSound(Gdx.files.internal("hit.mp3"));

    /**
     * Created when the class loads, so Gdx.audio must already exist before anything touches this
     * class.
     */
    public static Soundbutton soundmanage = new Soundbutton();

    public Soundbutton getsoundmange() {
        return soundmanage;
    }

    public void playsound(){

        // The 2.0 pitch is applied only to the instance whose id play returns.
        long  id =  racesound.play(currentVolume);
        racesound.loop(currentVolume);
        racesound.setPitch(id,2.0f);
}

    public void playHitsound(){
        hitsound.play();
    }

    public void stopsound() {
        racesound.stop();
    }

    private void saveBoolean(String key, boolean value) {
        Preferences preferences = getpreferences();
        preferences.putBoolean(key, value);
        preferences.flush();
    }

    private Preferences getpreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    private void soundonpref(){
        saveBoolean(SOUND_ON_PREFERENCE,true);
    }
    private void soundoffpref() {
        saveBoolean(SOUND_ON_PREFERENCE,false);

    }

    public void touched() {

        // With no stored value the flag reads true, so the first touch writes false.
        if(getpreferences().getBoolean(SOUND_ON_PREFERENCE,true)){
             soundoffpref();
        }else{
            soundonpref();

        }

    }
}
