// Stand-in for Google's ads library (not served by the registries here): no network and no ad shown.
// An interstitial counts as loaded once loadAd was called, and show uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public void show() {
        loaded = false;
    }
}
