// Stand-in for Google's ads library (not served by the registries here): a plain banner view that
// shows nothing and loads nothing, so the layout can hold it and change its visibility.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
