/*
 * Checks AdManager's payout chain through MainActivity: which ad network pays an offer tap, the
 * amount per reward type, and the fallback from the AdMob to the StartApp interstitial on back.
 */
package torrevel.com.newprojectminting.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import motex.extratime.utilization.poolsforcrypto.R;
import torrevel.com.newprojectminting.MainActivity;
import torrevel.com.newprojectminting.d.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The same singleton the activity uses, so the ads it loaded during setup are the ones shown
     * here.
     */
    AdManager ads = AdManager.getInstance();

    float balance() {
        return AppUtils.getPrefs(activity).getFloat("earned_currency");
    }

    @Test
    public void offerTapPaysThroughAdMobThenStartAppThenNeither() {
        ListView offers = activity.findViewById(R.id.offers);
        // The tap itself sets REWARD_2, so each paid tap adds 300, not REWARD_1's 200.
        ads.setRewardType(AdManager.RewardType.REWARD_1);
        float start = balance();
        // The AdMob rewarded video loaded in setup; once shown, its next load is still pending.
        offers.performItemClick(offers.getChildAt(0), 0, 0);
        assertEquals(start + 300, balance(), 0);
        assertEquals((start + 300) + " MTX", ((TextView) activity.findViewById(R.id.balance)).getText().toString());

        // The AdMob video is now spent and its reload still waits on the looper, so this tap is
        // paid by the StartApp rewarded video.
        offers.performItemClick(offers.getChildAt(1), 1, 1);
        assertEquals(start + 600, balance(), 0);

        // Neither network is ready, so there is no credit, only the offer_not_available toast.
        offers.performItemClick(offers.getChildAt(2), 2, 2);
        assertEquals(start + 600, balance(), 0);
        assertEquals(activity.getString(R.string.offer_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantRewardAddsTwoHundredOrThreeHundred() {
        float start = balance();
        ads.setRewardType(AdManager.RewardType.REWARD_1);
        // REWARD_1 adds 200 and REWARD_2 adds 300, so the total is start + 200 + 300 = start +
        // 500.
        ads.grantReward(activity);
        assertEquals(start + 200, balance(), 0);
        ads.setRewardType(AdManager.RewardType.REWARD_2);
        ads.grantReward(activity);
        assertEquals(start + 500, balance(), 0);
    }

    @Test
    public void backPressShowsTheInterstitialElseTheStartAppOne() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("g_ad_intrstl_show ")));

        // The first back press used the AdMob interstitial and its reload has not run, so the
        // second press falls through to StartApp's automatic interstitial and consumes it.
        assertTrue(ads.autoInterstitialAd.isReady());
        activity.onBackPressed();
        assertFalse(ads.autoInterstitialAd.isReady());
    }
}
