// Starts the game on the device stand-in: AndroidLauncher under Robolectric, the Android host here,
// and prints the screen it reached. Run it with: mvn -q test -Dtest=StartGame
package com.rallato.racebicycle.game;

import com.badlogic.gdx.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        Device device = Device.start();
        device.frames(30);
        Game game = (Game) device.launcher.getApplicationListener();
        System.out.println("AndroidLauncher reached " + game.getScreen().getClass().getSimpleName());
    }
}
