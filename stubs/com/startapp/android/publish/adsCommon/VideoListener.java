// Stand-in for StartApp's VideoListener (no ad service here).
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
