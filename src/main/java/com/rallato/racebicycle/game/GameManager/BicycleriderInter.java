/*
 * Share, rate, more-apps and ad actions; Gamemanager implements and forwards them.
 */
package com.rallato.racebicycle.game.GameManager;

public interface BicycleriderInter {
    void Appshare();
    void ratelink();
    void moreapps();
    void bannerAd();
    void hidebannerAd();
    void IntetalAd();
}
