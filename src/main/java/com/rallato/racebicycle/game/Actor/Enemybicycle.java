/*
 * An oncoming bicycle actor drawn with one of seven textures picked at random. While the game is
 * not paused, act counts elapsed time into a stage counter and picks a speed from that counter and
 * from whether the screen is touched. It then moves a private position vector down, and also
 * sideways in two spawn lanes. bounds follows that vector for collision checks, and draw renders
 * at it rather than at the actor's own x and y. Each instance owns its textures and disposes them
 * when it leaves its stage.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.rallato.racebicycle.game.GameManager.Gamemanager;
import com.rallato.racebicycle.game.GameManager.Stategame;

import java.util.Random;

public class Enemybicycle extends Actor{
    float x;
    int type;
    float speed;
    TextureRegion region;
    private final Random rndvalue;
    private final Texture[] enemyTextures;
    private Rectangle bounds = new Rectangle();
    private Vector2 position;
    /**
     * The drawn size is 60 by 115, while the collision box is 55 by 95 and shares the same
     * lower-left corner.
     */
    private int width=60,hight=115,rwidth=55,rhight=95,time,NUM = 7;
    private float timer;


    public Enemybicycle(float xpos,float ypos) {
        this.rndvalue = new Random();
        setWidth(width);
        setHeight(hight);
        x=xpos;
        setY(ypos);
        position= new Vector2(xpos,ypos);
        // Each instance loads its own copies of bicycle1.png to bicycle7.png, draws one picked at
        // random, and frees them all when it leaves the stage.
        enemyTextures=new Texture[NUM];
        for(int i=0;i<NUM;i++) {
            enemyTextures[i] = new Texture(Gdx.files.internal("Bicycle/bicycle"+Integer.toString(i+1)+".png"));
        }
        type=rndvalue.nextInt(NUM);
        region=  new TextureRegion(enemyTextures[type]);
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        if (Gamemanager.getInstance().getGameState()!= Stategame.PAUSE) {
            // timer climbs at 2 per second and restarts from -1, so after the first half second,
            // time goes up by one about every second.
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }

            // A time of 0 to 60 gives speed 2, or 5 while touched; 61 to 120 gives 4, or 7;
            // anything later gives 4, or 8.
            if (time <= 60) {
                if (Gdx.input.isTouched()) {
                    speed = 5;
                } else {
                    speed = 2;
                }
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched()) {
                    speed = 7;
                } else {
                    speed = 4;
                }
            } else {
                if (Gdx.input.isTouched()) {
                    speed = 8;
                } else {
                    speed = 4;
                }
            }
            // Only spawn x values of exactly 141 and 271 drift sideways: at 141 to the right, at
            // 271 to the left. Every bicycle moves down once a frame.
            if (x == 141) {
                upleftbicycle(delta * speed, -speed * delta);
            } else if (x == 271) {
                uprightbicycle(-speed * delta);
            } else {
                // Speed is scaled by the 115 height, so at speed 2 and a delta of 1/60 the bicycle
                // falls about 3.83 units a frame.
                updatebicycle(-speed * delta);
            }
        }
    }

    private void updatebicycle(float v) {
        position.add(0, getHeight() * v);
        // bounds changes only in these three movers, so until the first unpaused act it stays an
        // empty rectangle at the origin.
        bounds.set(position.x,position.y,rwidth,rhight);
    }
    private void uprightbicycle(float delta) {
        position.add(10 * delta, getHeight() * delta);
        bounds.set(position.x,position.y,rwidth,rhight);
    }
    private void upleftbicycle(float v, float v1) {
        position.add(10 * v, getHeight() * v1);
        bounds.set(position.x,position.y,rwidth,rhight);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region, position.x, position.y, width, hight, width, hight, 1, 1, getRotation());
    }

    public Rectangle getBounds() {
        return bounds;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Removed, or cleared with its stage.
        if (stage == null) {
            for (Texture texture : enemyTextures) {
                texture.dispose();
            }
        }
    }
}
