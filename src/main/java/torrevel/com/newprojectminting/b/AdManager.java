/*
 * Runs two ad networks through one shared instance: AdMob interstitial and rewarded video are set
 * up by initAds, and the StartApp automatic interstitial and rewarded video are set up by
 * loadStartAppAds. The show methods depend on the matching setup having run first; until then the
 * ad fields are null, so the AdMob show methods return false and the StartApp ones start a load
 * instead. A completed rewarded view tells rewardListener, if one is set, and then grantReward
 * adds to "earned_currency" in preferences. After a close or a reward, each ad is reloaded so that
 * a later show call can find one ready.
 */
package torrevel.com.newprojectminting.b;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.AutoInterstitialPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;

import app.ui.toast.Toaster;
import motex.extratime.utilization.poolsforcrypto.R;

import torrevel.com.newprojectminting.d.AppUtils;
import torrevel.com.newprojectminting.services.Callbacks;

public class AdManager {
    /**
     * Created on the first getInstance call and kept for the life of the process; the creation is
     * not synchronized.
     */
    private static AdManager instance;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedVideoAd;
    /**
     * Told of each reward with an amount and a label; nothing in this class assigns it, so it
     * stays null unless code in this package sets it.
     */
    Callbacks.ResultCallback rewardListener;
    StartAppAd startAppRewardedAd;
    StartAppAd autoInterstitialAd;
    /**
     * Static, so one setting applies to every caller; grantReward credits 200 for REWARD_1 (the
     * default) and 300 for REWARD_2.
     */
    public static RewardType rewardType = RewardType.REWARD_1;


    public enum RewardType {
        REWARD_1, REWARD_2
    }

    /**
     * Assigns the static field through this, so the change applies to every later grantReward
     * call.
     */
    public void setRewardType(RewardType rewardType) {
        this.rewardType = rewardType;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    /**
     * Each call replaces both AdMob ad objects and their listeners. The listeners keep the given
     * activity for logging and for grantReward.
     */
    public void initAds(final Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_app_interstitial_adid));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                AppUtils.logEvent(activity,"g_ad_intrstl_close","","");
            }

            @Override
            public void onAdOpened() {
                AppUtils.logEvent(activity,"g_ad_intrstl_open","","");
            }
        });

        // The rewarded instance is obtained from MobileAds for this activity and is then
        // configured with the listener and loaded below.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
                AppUtils.logEvent(activity,"g_ad_rwrd_open","","");
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloading on close lets the next showRewardedVideo call find a loaded ad.
                rewardedVideoAd.loadAd(activity.getString(R.string.admob_app_rewarded_adid), new AdRequest.Builder().build());
                AppUtils.logEvent(activity,"g_ad_rwrd_close","","");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The listener receives AdMob's own amount and type, but grantReward credits 200
                // or 300 by rewardType whatever rewardItem holds.
                if (rewardListener != null) {
                    rewardListener.onResult(rewardItem.getAmount(), rewardItem.getType());
                }
                AppUtils.logEvent(activity,"g_ad_rwrd_rewrded","","");
                grantReward(activity);

                // Skips the load if an ad is already loaded; the close handler loads again anyway.
                if (!rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.loadAd(activity.getString(R.string.admob_app_rewarded_adid), new AdRequest.Builder().build());
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }
        });

        // Starts the first load; until it finishes, showRewardedVideo returns false.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(activity.getString(R.string.admob_app_rewarded_adid), new AdRequest.Builder().build());
        }
    }

    /**
     * Returns true only when an ad was loaded and shown; when none is ready it starts no load and
     * relies on onAdClosed having queued one.
     */
    public boolean showInterstitial(Activity activity) {
        boolean isShowing = false;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            AppUtils.logEvent(activity, "g_ad_intrstl_show", "", "");
            isShowing = true;
        }
        return isShowing;
    }

    /**
     * Returns false when initAds has not run, and also when no ad is loaded. In the second case it
     * starts a load, so a later call can succeed, and shows the toast only if asked.
     */
    public boolean showRewardedVideo(Activity activity, boolean showNotReadyToast) {
        boolean isShowing = true;
        if (rewardedVideoAd != null) {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
                AppUtils.logEvent(activity, "g_ad_rwrd_show", "", "");
            } else {
                isShowing = false;
                rewardedVideoAd.loadAd(activity.getString(R.string.admob_app_rewarded_adid), new AdRequest.Builder().build());
                if (showNotReadyToast) {
                    Toaster.makeError(activity, activity.getString(R.string.offer_not_available), Toast.LENGTH_SHORT, true).show();
                }
            }
        } else {
            isShowing = false;
        }
        return isShowing;
    }

    /**
     * Sets StartApp's global auto-interstitial gap to 10 seconds, then creates and loads both
     * StartApp ads. A second call replaces both objects, dropping any ad that was already loaded.
     */
    public void loadStartAppAds(final Activity activity) {
        StartAppAd.setAutoInterstitialPreferences(new AutoInterstitialPreferences().setSecondsBetweenAds(10));
        autoInterstitialAd = new StartAppAd(activity);
        autoInterstitialAd.loadAd(StartAppAd.AdMode.AUTOMATIC);

        startAppRewardedAd = new StartAppAd(activity);
        startAppRewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        startAppRewardedAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                if (rewardListener != null) {
                    // Reports a fixed 300 with the currency name; grantReward then credits 200 or
                    // 300 according to rewardType.
                    rewardListener.onResult(300, activity.getString(R.string.currency_name));
                }
                AppUtils.logEvent(activity,"strtap_ad_rewrded","","");
                grantReward(activity);
                // Reloads only when no video is ready, so the next show call has one.
                if (!startAppRewardedAd.isReady()) {
                    startAppRewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                }

            }
        });
    }

    /**
     * When no video is ready, this rebuilds both StartApp ads, the interstitial included, and
     * always shows the not-available toast in that branch.
     */
    public boolean showStartAppRewardedVideo(final Activity activity, boolean showNotReadyToast) {
        boolean isShowing = true;
        if (startAppRewardedAd != null && startAppRewardedAd.isReady()) {
            startAppRewardedAd.showAd();
            AppUtils.logEvent(activity, "strtap_ad_fs_show", "", "");
        } else {
            loadStartAppAds(activity);
            Toaster.makeError(activity, activity.getString(R.string.offer_not_available), Toast.LENGTH_SHORT, true).show();
            isShowing = false;
        }
        return isShowing;
    }


    /**
     * When no ad is ready, this reloads all StartApp ads and shows nothing now; the caller gets no
     * result to check.
     */
    public void showStartAppInterstitial(final Activity activity) {
        if (autoInterstitialAd != null && autoInterstitialAd.isReady()) {
            autoInterstitialAd.showAd();
        } else {
            loadStartAppAds(activity);
        }
    }


    /**
     * Reads, adds and writes back without locking. Example: with REWARD_2 and 450 stored, 750 is
     * saved and the toast reads "… 300.0 …", because the float is joined to the text as 300.0.
     */
    public void grantReward(Context context) {
        float earnedInc = 200;

        if (rewardType == RewardType.REWARD_2) {
            earnedInc = 300;
        }
        // A missing key reads as 0, so the first reward stores just earnedInc.
        float prevCurrency = AppUtils.getPrefs(context).getFloat("earned_currency");
        AppUtils.getPrefs(context).putFloat("earned_currency", prevCurrency + earnedInc);
        Toaster.makeSuccess(context, context.getString(R.string.earned_success) + " " + earnedInc + " " + context.getString(R.string.currency_name)).show();
    }
}
