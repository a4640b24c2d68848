// Stand-in for AdMob's AdListener (no ad service here): the events InterstitialAd tells.
package com.google.android.gms.ads;

/**
 * Only two callbacks here, unlike AdMob's, which also has onAdLoaded and onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
