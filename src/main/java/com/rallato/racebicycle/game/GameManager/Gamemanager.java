/*
 * Eagerly created singleton holding the current game state and the stored scores. It forwards
 * share, rate, more-apps and ad requests to the listener given through setGameEventListener.
 */
package com.rallato.racebicycle.game.GameManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Gamemanager implements BicycleriderInter {

    private static final String SCORE_PREFERENCE = "score";
    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private static Gamemanager ourInstance = new Gamemanager();
    /**
     * Starts null, which is not PAUSE, so actors that check only for PAUSE keep running until a
     * state is set.
     */
    private Stategame gameState;
    private Preferences preferences;
  private BicycleriderInter bicycleriderInter;

    private Gamemanager() {
    }
    public void setGameEventListener(BicycleriderInter bicycleriderInter) {
        this.bicycleriderInter = bicycleriderInter;
    }

    public Stategame getGameState() {
        return gameState;
    }

    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    public static Gamemanager getInstance() {
        return ourInstance;
    }

    private Preferences getpreferences(){
        return Gdx.app.getPreferences("preferences");
    }

    /**
     * Always stores the last score, then replaces maxscore only when the new score is strictly
     * greater. With the default of 0, a score of 0 never creates a maxscore entry.
     */
    public void submitscore(int score) {
        Preferences preferences = getpreferences();

        preferences.putInteger(SCORE_PREFERENCE, score);
        preferences.flush();

        int Maxscore = preferences.getInteger(MAX_SCORE_PREFERENCE, 0);
        if(score > Maxscore)
        {
            preferences.putInteger(MAX_SCORE_PREFERENCE, score);
            preferences.flush();
        }


    }

    /**
     * Each forwarder dereferences the listener, so setGameEventListener must be called before any
     * of them.
     */
    @Override
    public void Appshare() {
        bicycleriderInter.Appshare();
    }

    @Override
    public void bannerAd() {
        bicycleriderInter.bannerAd();
    }

    @Override
    public void hidebannerAd() {
        bicycleriderInter.hidebannerAd();
    }

    @Override
    public void IntetalAd() {
        bicycleriderInter.IntetalAd();
    }

    @Override
    public void ratelink() {
        bicycleriderInter.ratelink();
    }

    @Override
    public void moreapps() {
        bicycleriderInter.moreapps();
    }
}
