// Stand-in for StartApp's AutoInterstitialPreferences (no ad service here).
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {
    /**
     * The seconds are ignored here; StartApp spaces its automatic interstitials by them.
     */
    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        return this;
    }
}
