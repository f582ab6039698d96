/*
 * The player's bicycle, which moves along x only. updatebicycle ramps velocity.x by 40 per second
 * up to the 480 cap, adds velocity times delta to the position and rebuilds the collision box.
 * Controlbicycle first sets velocity.x from the caller and then does the same. draw renders the
 * region at the tracked position, tinted by the actor colour and the parent alpha.
 */
package com.rallato.racebicycle.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallato.racebicycle.game.GameManager.Assetmanage;

public class Playerbicycle extends Actor {
    public static final Vector2 MAXVELOCITX = new Vector2(480, 0);
    public static final Vector2 MINVELOCITX = new Vector2(20, 0);
    public static final Vector2 ACCELERATION = new Vector2(40, 0);
    public static final Vector2 DECELERATION = new Vector2(-120, 0);
    private int width = 60, hight = 120, rwidth = 50, rhight = 100;
    private Vector2 velocity = new Vector2();
    private Vector2 position = new Vector2();
    private Boolean hit = false;
    private Rectangle bounds;
    private Boolean decelerating;
    TextureRegion region, region1;


    public Playerbicycle(Vector2 position) {
        // The caller's vector is kept rather than copied, so moving the bicycle also moves that
        // Vector2.
        this.position = position;
        // The box is narrower than the 60-wide sprite: it is 25 wide starting 10 units in, and 100
        // tall.
        bounds = new Rectangle(position.x + 10, position.y, rwidth / 2, rhight);
        velocity.set(0, 0);
        decelerating = false;
        region = new TextureRegion(Assetmanage.bicycle);
    }


    public void updatebicycle(float delta) {
        // The cap is checked before adding, so velocity can end up to one step above 480; for
        // example, 479 plus 40/60 gives about 479.67.
        if (!decelerating && (velocity.x < MAXVELOCITX.x)) {
            velocity.add(ACCELERATION.x * delta, ACCELERATION.y * delta);
        }
        if (decelerating && velocity.x > MINVELOCITX.x) {
            velocity.add(DECELERATION.x * delta, DECELERATION.y * delta);
        }
        position.add(velocity.x * delta, velocity.y * delta);
        bounds.set(position.x + 10, position.y, rwidth / 2, rhight);
    }

    public void Controlbicycle(float delta, float velocityX) {
        // velocity.x is overwritten, so acceleration only adds on top for this frame. E.g.
        // velocityX 100 at delta 1/60 gives about 100.67 and moves about 1.68 units.
        velocity.x = velocityX;
        updatebicycle(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        // The rotation origin is the sprite centre, at 30 by 60.
        batch.draw(region, position.x, position.y, width / 2, hight / 2, width, hight, 1, 1, getRotation());
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
