/*
 * Tests AppUtils against the rate-app node: startWithRateApp writes the node, launches
 * MainActivity and waits for delivery, then the tests advance the main looper's clock to see
 * whether and when the rate dialog shows. Other tests cover the Play Store fallback to the web
 * page and how logEvent rewrites an event before logging it.
 */
package torrevel.com.newprojectminting.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.app.config.AppConfig;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import torrevel.com.newprojectminting.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    static final String RATE_APP_URL = "https://app-backend.example/btccrypt_1/rate_app/";
    /**
     * Set by the test's own single-value listener; the field lives for one whole test, so a second
     * start in the same test must clear it first.
     */
    boolean delivered;

    /** Writes the rate_app node into the Firebase client's local view, starts the launcher and waits until the node reached it. */
    Activity startWithRateApp(String shouldShow, String shareUrl) throws InterruptedException {
        Firebase reference = new Firebase(RATE_APP_URL);
        // show_time 5 is in seconds, so the dialog is due 5000 ms after delivery.
        reference.setValue(Map.of("title", "Rate us", "message", "Five stars?", "package", "",
                "should_show", shouldShow, "show_time", 5, "branch_share_url", shareUrl));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registered after the launcher's listener, so it is told after it.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                delivered = true;
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        // Polls up to 100 × 50 ms = 5 s of real time, idling the main looper so callbacks queued
        // on the main thread run.
        for (int i = 0; i < 100 && !delivered; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void rateDialogShowsAfterShowTimeAndRateNowOpensTheStore() throws Exception {
        // The dialog is shown only while pref_app_rated is false, so it is cleared before launch.
        AppUtils.getPrefs(null).putBoolean("pref_app_rated", false);
        Activity activity = startWithRateApp("yes", "https://share.example/motex");
        // 4900 ms is just short of show_time's 5000 ms, so no dialog yet; the next 100 ms reaches
        // it exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Five stars?", shadowOf(dialog).getMessage().toString());
        // Delivery of the node also replaced AppConfig.shareUrl with its branch_share_url.
        assertEquals("https://share.example/motex", AppConfig.shareUrl);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rate Now opens the market: URI for the app's own package and sets pref_app_rated.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(AppUtils.getPrefs(activity).getBoolean("pref_app_rated"));
    }

    @Test
    public void rateDialogStaysHiddenWhenNotToShowOrAlreadyRated() throws Exception {
        AppUtils.getPrefs(null).putBoolean("pref_app_rated", false);
        startWithRateApp("No", "");
        // A minute of looper time is far past show_time, so the dialog stays hidden because of
        // should_show, not timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppUtils.getPrefs(null).putBoolean("pref_app_rated", true);
        // Cleared so the second wait polls for the new delivery instead of ending at once on the
        // first one's flag.
        delivered = false;
        startWithRateApp("Yes", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void openPlayStoreFallsBackToTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=some.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // nothing resolves; only the http store page has a resolver, so the started activity must
        // be that web page.
        shadowOf(activity.getApplication()).checkActivities(true);

        AppUtils.openPlayStore("some.app", activity);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void logEventReplacesDashesAndEmptyKeyAndValue() {
        // Per the assertion, dashes in the name become underscores and an empty key and value are
        // logged as key=value.
        AppUtils.logEvent(RuntimeEnvironment.getApplication(), "g-ad-show", "", "");
        assertEquals("g_ad_show Bundle[{key=value}]", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }
}
