// Stand-in for StartApp's StartAppAd (no ad service here): a load completes on the main looper,
// and showAd on a ready ad unreadies it and, for a rewarded video, tells the video listener that
// the video completed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd {
    public enum AdMode {
        AUTOMATIC, REWARDED_VIDEO
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdMode adMode;
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }

    public void loadAd(AdMode adMode) {
        this.adMode = adMode;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            // Completed at once here; StartApp reports it only after the video has played.
            videoListener.onVideoCompleted();
        }
        return true;
    }
}
