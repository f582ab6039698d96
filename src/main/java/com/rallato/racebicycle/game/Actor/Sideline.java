/*
 * Declares an empty class that holds no state and no behaviour.
 */
package com.rallato.racebicycle.game.Actor;

public class Sideline  {
}
