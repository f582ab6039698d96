/*
 * A toggle button for the looping menu music. Its state is kept in the app preferences file named
 * preferences under the key On, and it defaults to on. Each frame, act reads that flag and plays
 * or pauses the one shared Music. A tap flips the flag and swaps the icon between the skin
 * drawables on and off.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.rallato.racebicycle.game.GameManager.Assetmanage;

public class Musicbutton extends Button {
    private static Music runmusic;
    /**
     * Static fields are initialized in textual order, so this key is already set when the
     * musicmanage constructor below reads it.
     */
    public static String MUSIC_ON_PREFERENCE="On";
    /**
     * Created when the class loads, so the Assetmanage textures must already be loaded by then.
     * Every constructor call also replaces the shared runmusic, disposing the one it replaces.
     */
    public static Musicbutton musicmanage=new Musicbutton();
    Skin skin=new Skin();

    public Musicbutton() {
        skin.add("on", Assetmanage.musicon);
        skin.add("off",Assetmanage.musicoff);
        if(runmusic!=null)
            runmusic.dispose();
        runmusic= Gdx.audio.newMusic(Gdx.files.internal("Bicyclemanumusic.mp3"));
        updateIcon();
        addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                touched();
                updateIcon();
            }
        });

    }
    public  Musicbutton getOurInstance() {
        return musicmanage;
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        // With no stored value this reads true and the music plays; a stored false fails the first
        // test and passes the second, so the music pauses.
        if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE,true)){
            Playonmusic();
        } else if (!getPreferences().getBoolean(MUSIC_ON_PREFERENCE,false)){
            Stopmusic();
        }
    }

    private  void updateIcon(){
        ButtonStyle style=new ButtonStyle();
        style.up = skin.getDrawable(getmusic());
        setStyle(style);
    }

    public  String getmusic(){
        boolean musicon= getPreferences().getBoolean(MUSIC_ON_PREFERENCE,true);
      return musicon?"on":"off";
    }
    public void Playonmusic(){
        runmusic.setLooping(true);
        runmusic.play();
    }
    private Preferences getPreferences()
    {
        return Gdx.app.getPreferences("preferences");
    }
    private void saveBoolean(String key,boolean value){
        Preferences preferences=getPreferences();
        preferences.putBoolean(key,value);
        preferences.flush();
    }

    private void setMusicOffPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE,false);
    }

    private void setMusicOnPreference() {
        saveBoolean(MUSIC_ON_PREFERENCE,true);

    }
    public void Stopmusic(){
        runmusic.pause();
    }

    public void touched()
    {

        // The stored flag is flipped first. The play or pause done here lasts only until the next
        // act, which applies the new flag, and the listener then redraws the icon from that flag.
        if(getPreferences().getBoolean(MUSIC_ON_PREFERENCE,true)){
            setMusicOffPreference();
            Playonmusic();
        } else {
            setMusicOnPreference();
            Stopmusic();
        }
    }
}
