package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallato.racebicycle.game.GameManager.Assetmanage;

import java.util.Random;

/**
 * A random motivational label that rises from the bottom-left and then removes itself.
 */
public class Motivation extends Actor {
    float timer,speed;
    private final Texture[] motivatelabel;
    private final Random rndvalue;
    private TextureRegion region;
    private final int NUM=5;

    public Motivation() {
        this.rndvalue = new Random();
        speed=100;
        setWidth(100);
        setHeight(200);
        setX(5);
        setY(0);
        motivatelabel=new Texture[NUM];
        for(int i=0;i<NUM;i++) {
            // All five message textures are loaded per instance, though only one is drawn. They are
            // freed when the label leaves the stage.
            motivatelabel[i] = new Texture(Gdx.files.internal("Msg/message" + Integer.toString(i + 1) + ".png"));
        }
        int type=rndvalue.nextInt(NUM);
        region=  new TextureRegion(motivatelabel[type]);
        addAction(Actions.sequence(Actions.moveTo(getX(), Assetmanage.GameHight, 4)));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        speed+=10*delta;
        // timer runs at 2 per second. floor(timer) equals 10 only between 5 and 5.5 seconds.
        // Removal needs a frame to land in that window, which comes after the 4 second move has
        // ended.
        timer+=2*delta;
        if(getint()==10){
            remove();
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region, getX(),getY(),getWidth(),getHeight());
    }
    private int  getint(){
        return (int)Math.floor(timer);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Removed, or cleared with its stage.
        if (stage == null) {
            for (Texture texture : motivatelabel) {
                texture.dispose();
            }
        }
    }
}
