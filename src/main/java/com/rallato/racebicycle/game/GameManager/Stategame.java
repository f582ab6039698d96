/*
 * Game states; actors stop updating only while the state is PAUSE.
 */
package com.rallato.racebicycle.game.GameManager;

public enum Stategame {
    PAUSE,OVER,RESUME;
}
