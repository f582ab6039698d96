/*
 * The Android activity that hosts the game and carries out the platform calls declared by
 * BicycleriderInter. onCreate puts the libgdx view and a bottom banner ad into one RelativeLayout
 * and creates an interstitial. Later, the game shows or hides the banner, requests the
 * interstitial, shares or rates the app, or opens MoreApps. Methods that touch views post their
 * work with runOnUiThread, because Android allows view changes only on the UI thread.
 */
package com.rallato.racebicycle.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.rallato.racebicycle.game.GameManager.BicycleriderInter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements BicycleriderInter {
    InterstitialAd adMobInterstitial;
    AdRequest adRequest;
    String link="https://play.google.com/store/apps/details?id=com.rallato.racebicycle.game";
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyCustomGCM.myGCM(this, "BRRacing", "Bicycle Rider Racing (as)");
        // Create a layout.
        RelativeLayout myLayout = new RelativeLayout(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

// Create a libgdx View.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Passing this activity as the BicycleriderInter is how the game reaches the ad and link
        // methods below.
        myLayout.addView(initializeForView(new Bicycleracing(this), config));
        adRequest = new AdRequest.Builder().build();
        mAdView = createAdView();
        mAdView.loadAd(adRequest);
        // The banner is added after the game view and aligned to the bottom, so it sits over the
        // game.
        myLayout.addView(mAdView, getAdParams());

// Hook it all up!
        setContentView(myLayout);
        adMobInterstitial= new InterstitialAd(this);
        // No ad is loaded here: the first IntetalAd call made with a network starts the load, and
        // a later call can show the ad.
        adMobInterstitial.setAdUnitId(getString(R.string.adMob_interstitial));
    }
    private AdView createAdView() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getAdMobUnitId());

        return adView;
    }
    private String getAdMobUnitId() {
        return getString(R.string.ad_banner);
    }


    private RelativeLayout.LayoutParams getAdParams() {
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        return adParams;
    }

    @Override
    public void Appshare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        // Starts the send intent directly, with no chooser, and shares the store link as plain
        // text.
        startActivity(sendIntent);
    }
    @Override
    public void bannerAd() {
        runOnUiThread(new Runnable() {
            public void run() {
               mAdView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void hidebannerAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                mAdView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void IntetalAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                // A loaded ad is shown. Otherwise a load starts only when an active network
                // exists, and nothing is shown on this call.
                if (adMobInterstitial != null) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else if (!adMobInterstitial.isLoaded()) {
                        ConnectivityManager cn = (ConnectivityManager) getSystemService(
                                CONNECTIVITY_SERVICE);
                        if (cn.getActiveNetworkInfo() != null) {
                            adMobInterstitial.loadAd(adRequest);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void ratelink() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName())));
        }
    }
    @Override
    public void moreapps() {
        Intent i = new Intent(this, MoreApps.class);
        startActivity(i);
        // The launcher finishes here, so the buttons in MoreApps decide whether the game is
        // started again.
        finish();
    }

}
