/*
 * Drives MainActivity under Robolectric: the offers and balance on start, the share chooser, the
 * mining switch together with the service's hashrate broadcasts and its self-stop, and how
 * connectivity changes reach the toast, the static listener and offer taps.
 */
package torrevel.com.newprojectminting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import motex.extratime.utilization.poolsforcrypto.R;
import torrevel.com.newprojectminting.d.AppUtils;
import torrevel.com.newprojectminting.services.MiningService;
import torrevel.com.newprojectminting.services.NetworkReceiver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built, created, started and resumed once per test, since JUnit makes a new instance for each
     * test method.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startListsTheFourOffersAndTheBalance() {
        ListView offers = activity.findViewById(R.id.offers);
        assertEquals(4, offers.getAdapter().getCount());
        // The rows exist because setup made the activity visible and the list laid out; row 0 is
        // the first ItemInfo from OfferFactory.
        assertEquals("Task 1", ((TextView) offers.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(AppUtils.getPrefs(activity).getFloat("earned_currency") + " MTX", activity.balance.getText().toString());
    }

    @Test
    public void shareSendsTheShareUrl() {
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The SEND intent sits inside the chooser's EXTRA_INTENT, so the share text and subject
        // are read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppConfig.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.app_share_url_msg), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void miningSwitchStartsTheServiceWhoseBroadcastsShowTheHashrate() throws Exception {
        ((Switch) activity.findViewById(R.id.mining)).setChecked(true);
        // Robolectric records the start request without running the service, so the service is
        // then built and started by hand with start id 7.
        assertEquals(MiningService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        ServiceController<MiningService> service = Robolectric.buildService(MiningService.class).create().startCommand(0, 7);
        String first = waitForNewHashrate("");
        assertTrue(first.endsWith("kH/s"));
        // A second, different reading shows the broadcasts keep arriving, each with a fresh random
        // number.
        assertNotEquals(first, waitForNewHashrate(first));

        service.destroy();
        // The stopSelf call does not arrive at once after destroy, so the loop polls up to 40 ×
        // 100 ms = 4 s for start id 7.
        for (int i = 0; i < 40 && shadowOf(service.get()).getStopSelfId() != 7; i++) {
            Thread.sleep(100);
        }
        assertEquals(7, shadowOf(service.get()).getStopSelfId());
    }

    /**
     * Polls up to 40 times, 100 ms apart (4 s), idling the main looper each time so
     * LocalBroadcastManager delivers pending broadcasts; returns the current text even if it never
     * changed, leaving the caller's assertion to fail.
     */
    String waitForNewHashrate(String old) throws InterruptedException {
        for (int i = 0; i < 40 && activity.hashrate.getText().toString().equals(old); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.hashrate.getText().toString();
    }

    @Test
    public void networkReceiverTellsTheStateAndAnOfflineTapPaysNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what NetworkReceiver reads as offline; the CONNECTIVITY_ACTION
        // broadcast reaches the receiver registered in onResume once the looper idles.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(NetworkReceiver.isNetworkAvailable());

        float balance = AppUtils.getPrefs(activity).getFloat("earned_currency");
        ListView offers = activity.findViewById(R.id.offers);
        // The tap checks NetworkReceiver.isNetworkAvailable before any ad, so the balance must
        // stay exactly equal.
        offers.performItemClick(offers.getChildAt(0), 0, 0);
        assertEquals(activity.getString(R.string.offer_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(balance, AppUtils.getPrefs(activity).getFloat("earned_currency"), 0);

        final List<Boolean> told = new ArrayList<>();
        NetworkReceiver.listener = new NetworkReceiver.ConnectionListener() {
            @Override
            public void onNetworkChanged(boolean connected) {
                told.add(connected);
            }
        };
        // Called directly with a null intent: the receiver goes by the ConnectivityManager state,
        // not the intent, and tells the new listener false, then true once Wi-Fi is set connected.
        new NetworkReceiver().onReceive(activity, null);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new NetworkReceiver().onReceive(activity, null);
        assertEquals(List.of(false, true), told);
        assertTrue(NetworkReceiver.isNetworkAvailable());
    }
}
