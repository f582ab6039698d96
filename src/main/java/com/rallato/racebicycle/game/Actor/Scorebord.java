/*
 * Keeps and draws the running score. On each unpaused frame, act counts whole seconds and adjusts
 * scoreRate by touch. It then derives a tier time that runs double while the screen is touched and
 * adds points through updatedgame and updatescore. As the tiers pass, updatedgame raises
 * scoreRateFloor. draw shows the floored score under the meter image.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallato.racebicycle.game.GameManager.Assetmanage;
import com.rallato.racebicycle.game.GameManager.Gamemanager;
import com.rallato.racebicycle.game.GameManager.Stategame;

public class Scorebord extends Actor {

    private Texture meter;
    private BitmapFont bitmapFont;
    private float timer = 0.0f;
    private int time;
    /**
     * Lower bound for the untouched decay, raised by updatedgame per tier; raising it never lifts
     * a lower scoreRate, which then simply stops falling.
     */
    private int scoreRateFloor = 20;
    private int scoreRate = 20;
    private float timego;
    private float timeron;
    private float touchtime;
    private float score = 0;

    public Scorebord() {
        // The font is the shared static one, so setting blue here changes its colour for every
        // other user too.
        bitmapFont= Assetmanage.bitmapFont;
        bitmapFont.setColor(Color.BLUE);
        meter =Assetmanage.Score;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(Gamemanager.getInstance().getGameState() != Stategame.PAUSE){

            timeron +=delta;
            if(timeron >= 1.0f){
                timego +=1;
                timeron -= 1.0f;
            }

            // While touched, scoreRate rises by 1 every quarter second and cannot pass 171. Without
            // a touch it drops by 1 each frame until it reaches scoreRateFloor - 1; from the start
            // value of 20 that is 19.
            if (Gdx.input.isTouched() && scoreRate <=170){
                touchtime += 4*delta;
                if (touchtime >= 1.0f) {
                    scoreRate += 1;
                    touchtime -= 1.0f;
                }
            }else if (!Gdx.input.isTouched() && scoreRate >=scoreRateFloor){

                 scoreRate -=1;
            }

            // A touch doubles the tier time: at 70 seconds it reads 70 untouched but 140 touched,
            // and at 100 seconds a touch gives 200, inside the 180 to 240 tier.
            if(Gdx.input.isTouched()){
                timer = timego*2;

            }else {
                timer = timego;
            }
            time= (int)Math.floor(timer);


            updatedgame(delta);

        }

    }

    private void updatedgame(float delta) {

         // Points per second are scoreRate times the tier factor. For example, scoreRate 20
         // untouched under 60 gives about 6.7 per second.
         if(time <= 60) {
                if(Gdx.input.isTouched()){
                    updatescore(scoreRate*delta/2);
                }else{
                    updatescore(scoreRate*delta/3);
                }
            }else if(time >=60 && time <= 180 ){
                if(Gdx.input.isTouched()){
                    updatescore(scoreRate*delta);
                }else{
                    updatescore(scoreRate*delta/2);
                }
             // A higher floor keeps scoreRate higher after a touch ends.
             scoreRateFloor = 60;

            }else if((time>=180)&&(time<=240)){
                if(Gdx.input.isTouched()){
                    updatescore(scoreRate*delta *2);
                }else{
                    updatescore(scoreRate*delta);
                }
             scoreRateFloor = 120;
            }
             else {
                if(Gdx.input.isTouched()){
                    updatescore(scoreRate*delta *3);
                }else{
                    updatescore(scoreRate*delta/2);
                }
             scoreRateFloor = 120;
            }

    }

    /**
     * Public, so it checks pause itself; calls coming from act are already gated by the same
     * check.
     */
    public void updatescore(float points){
        if(Gamemanager.getInstance().getGameState() != Stategame.PAUSE){
            score += points;
        }

    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(meter,10,750f, 70f, 30f);
        bitmapFont.draw(batch, String.format("%d", getScore()), 10,750);
    }

    /**
     * Floors the float total, so fractional points keep adding up but are not shown.
     */
    public int getScore() {
        return (int)Math.floor(score);
    }
}
