/*
 * Draws the scrolling road as a 240-wide centre strip between two mirrored 120-wide side strips.
 * While the shared game state is not PAUSE, act advances a seconds counter, picks a speed from
 * that counter and from touch, and scrolls all three regions by the same amount. draw paints the
 * regions at fixed positions. The edge rectangles never change and are only handed out by the
 * getters.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallato.racebicycle.game.GameManager.Assetmanage;
import com.rallato.racebicycle.game.GameManager.Gamemanager;
import com.rallato.racebicycle.game.GameManager.Stategame;

public class Road extends Actor {

   private float speed = 0;
    /**
     * Gains twice the frame time; reaching 1 adds one to time and resets it to -1, so the first
     * count comes after half a second and later ones every full second.
     */
    private float timer;
    private int time; // game time

    private Rectangle leftEdge;
    private Rectangle rightEdge;
    private Texture line;
    TextureRegion region = new TextureRegion(Assetmanage.road) ;
   TextureRegion sregion;
   TextureRegion sregion1;


    public Road() {

        region.flip(true, false);
        // Repeat wrapping lets scrolled coordinates run past the texture edge and tile instead of
        // clamping.
        Assetmanage.road.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        updategrass();
    }

    private void updategrass() {

        leftEdge = new Rectangle(125,30,5,10);
        leftEdge.set(125,80,5, 10);

        rightEdge = new Rectangle();
        rightEdge.set(350, 80, 5, 10);
        line = Assetmanage.sideline;
       sregion = new TextureRegion(line);
       sregion1 = new TextureRegion(line);
       sregion1.flip(true,false);

       line.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);


    }


    @Override
    public void act(float delta) {
        super.act(delta);

        if(Gamemanager.getInstance().getGameState() != Stategame.PAUSE){
            timer += 2*delta;
            if (timer >= 1.0f) {
                time +=1;
                timer = -1.0f;
            }

            // Up to a count of 60 the speed is 1.0 touched or 0.7 untouched; after that it is 1.5
            // or 1.0. Scrolling is in texture units, so 1.0 moves one texture height per second.
            if(time <= 60 ) {
                if(Gdx.input.isTouched()){
                    speed = 1.0f;
                }else{
                    speed = 0.7f;
                }

            }else if(time >=60 && time <= 120 ){
                if(Gdx.input.isTouched()){
                    speed = 1.5f;
                }else{
                    speed = 1.0f;
                }

            }else {
                if(Gdx.input.isTouched()){
                    speed = 1.5f;
                }else{
                    speed = 1.0f;
                }

            }
            region.scroll(0,-Gdx.graphics.getDeltaTime()*speed);
            sregion.scroll(0,-Gdx.graphics.getDeltaTime()*speed);
            sregion1.scroll(0,-Gdx.graphics.getDeltaTime()*speed);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The road covers x 120 to 360 and the side strips fill 0 to 120 and 360 to 480, over the
        // full 800 height.
        batch.draw(region, 120, 0, 240, Assetmanage.GameHight);
        batch.draw(sregion,  0,0 , 120, Assetmanage.GameHight);
        batch.draw(sregion1,360,0 , 120, Assetmanage.GameHight);

    }

    public Rectangle getLeftEdge() {
        return leftEdge;
    }

    public Rectangle getRightEdge() {
        return rightEdge;
    }
}
