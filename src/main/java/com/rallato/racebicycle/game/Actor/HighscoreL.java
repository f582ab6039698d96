/*
 * A label actor that draws the shared Highscore texture in a 120 by 220 box at x 370, starting at
 * the bottom edge. A four-second moveTo action slides it up toward GameHight, and act removes it
 * once its own counter passes 15.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallato.racebicycle.game.GameManager.Assetmanage;

public class HighscoreL extends Actor {
    Texture texture;
    float elapsed,timer;

    public HighscoreL() {
        setWidth(120);
        setHeight(220);
        setX(370);
        setY(0);
        texture=Assetmanage.Highscore;
        // The sequence wraps a single action, so it runs the same as the plain moveTo.
        addAction(Actions.sequence(Actions.moveTo(getX(), Assetmanage.GameHight, 4)));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // At 5 per second, floor(timer) passes 15 at 3.2 seconds, so the actor removes itself
        // before the move ends.
        timer+=5*delta;
        elapsed+=1*delta;
        if(getint()>15){
            remove();
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(texture, getX(),getY(),getWidth(),getHeight());
    }
    private int  getint(){
        return (int)Math.floor(timer);
    }
}
