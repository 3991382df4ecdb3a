// Stand-in for the ad service, which is not served here: loadAd marks the ad loaded, show() consumes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires onAdClosed at once; a real ad waits until dismissed.
     */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
