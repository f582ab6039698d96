/*
 * The libgdx Game entry point. The constructor hands the platform callbacks to the Gamemanager
 * singleton, create loads the static Assetmanage assets before the first HomeScreen uses them, and
 * dispose frees them.
 */
package com.rallato.racebicycle.game;

import com.badlogic.gdx.Game;
import com.rallato.racebicycle.game.GameManager.Assetmanage;
import com.rallato.racebicycle.game.GameManager.BicycleriderInter;
import com.rallato.racebicycle.game.GameManager.Gamemanager;
import com.rallato.racebicycle.game.Screen.HomeScreen;

public class Bicycleracing extends Game  {
	public Bicycleracing(BicycleriderInter AdController) {
		Gamemanager.getInstance().setGameEventListener(AdController);
	}
	@Override
	public void create () {
		Assetmanage.Assloader();
        setScreen(new HomeScreen(this));
	}

	@Override
	public void dispose () {
		Assetmanage.dispose();
	}
}
