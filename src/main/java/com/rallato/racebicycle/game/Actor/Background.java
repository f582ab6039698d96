/*
 * Fills the whole game area with the shared Assetmanage.Bicycle_bg texture each frame, stretched
 * from the origin to GameWidth by GameHight; it holds no other state and never moves.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallato.racebicycle.game.GameManager.Assetmanage;

public class Background extends Actor {
    Texture bg;

    public Background() {
        bg= Assetmanage.Bicycle_bg;
    }

   @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(bg,0,0,Assetmanage.GameWidth,Assetmanage.GameHight);
    }
}
