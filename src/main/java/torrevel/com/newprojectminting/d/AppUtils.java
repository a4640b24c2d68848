/*
 * Static helpers the rest of the app shares: lazily created PrefsStore and Gson singletons, a
 * random float, a running-service check, Firebase Analytics logging (AdManager logs every ad event
 * through it), opening the Play Store, a remotely configured rate dialog and app sharing.
 * showRateDialog reads its settings once, waits the configured delay on the given view, then shows
 * a dialog whose button opens the store and sets "pref_app_rated". It may also overwrite
 * AppConfig.shareUrl, which shareApp later sends.
 */
package torrevel.com.newprojectminting.d;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.config.AppConfig;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Random;

import motex.extratime.utilization.poolsforcrypto.R;

import torrevel.com.newprojectminting.MotexApplication;
import torrevel.com.newprojectminting.c.RateAppConfig;

public class AppUtils {

    /**
     * Built from the context given on the first call; later contexts are ignored.
     */
    private static PrefsStore prefsStore;
    private static Gson gson;


    /*
        Returns the shared preferences store
    */
    public static PrefsStore getPrefs(Context context) {

        // A null context falls back to the application instance.
        if (context == null) {
            context = MotexApplication.getInstance();
        }

        if (prefsStore == null) {
            prefsStore = new PrefsStore(context);
        }
        return prefsStore;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }


    /*
        Returns a random float valus with in the given range
    */
    public static float randomFloat(float min, float max) {
        // nextFloat is in [0, 1), so the result is in [min, max); for example min 1, max 3 and a
        // draw of 0.5 give 2.
        return new Random().nextFloat() * (max - min) + min;
    }

    /*
        checks if a service is running or not
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // A null class never matches, so the method returns false.
            if (serviceClass != null && serviceClass.getName() != null && serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /*
        logs an event to Firebase Analytics
        context is the reference to the context.
        eventName is the event which is logged
        key is the key name and value is its value
     */
    public static void logEvent(Context context, String eventName, String key, String value) {

        // Firebase Analytics event names allow only letters, digits and underscores, so hyphens
        // become underscores. A null eventName throws here.
        if (eventName.contains("-")) {
            eventName = eventName.replace("-", "_");
        }
        // An empty key or value is replaced, so the bundle always holds one entry; AdManager
        // passes empty strings, so its events carry key="value".
        if (TextUtils.isEmpty(key)) {
            key = "key";
        }
        if (TextUtils.isEmpty(value)) {
            value = "value";
        }

        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }


    public static void openPlayStore(String appPackageName, Activity activity) {
        // An empty or null package means this app's own store page.
        if (TextUtils.isEmpty(appPackageName)) {
            appPackageName = activity.getPackageName();
        }

        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + appPackageName));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        );

        // Tries the market: URI first; if no app handles it, this falls back to the store's web
        // page.
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    public static void showRateDialog(final Activity activity, final View view) {
        Firebase reference = new Firebase("https://app-backend.example/btccrypt_1/rate_app/");
        // Reads the settings once and does not keep listening for changes.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null && dataSnapshot.exists()) {
                    final RateAppConfig value = dataSnapshot.getValue(RateAppConfig.class);
                    if (value != null) {
                        String shouldShow = value.getShouldShow();
                        if (!TextUtils.isEmpty(shouldShow) && shouldShow.equalsIgnoreCase("Yes")) {
                            int delay = value.getShowTime();
                            // show_time is in seconds; for example 5 posts after 5000 ms, and 0 or
                            // a missing value gives 20 s.
                            if (delay <= 0) {
                                delay = 20;
                            }
                            try {
                                // With a null view nothing is scheduled, so no dialog appears and
                                // shareUrl is left unchanged.
                                if (view != null) {
                                    view.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The share URL is updated only when the delayed
                                            // runnable runs, not when the data arrives.
                                            if (!TextUtils.isEmpty(value.getShareUrl())) {
                                                AppConfig.shareUrl = value.getShareUrl();
                                            }
                                            if (activity != null) {
                                                // Building a dialog on a finishing activity would
                                                // fail to attach its window, so it is skipped. The
                                                // dialog has only a positive button.
                                                if (!activity.isFinishing()) {
                                                    new android.app.AlertDialog.Builder(activity).
                                                            setTitle(value.getTitle()).
                                                            setMessage(value.getMessage())
                                                            .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    openPlayStore(value.getPackageName(), activity);
                                                                    // Set only when the button is tapped, after the
                                                                    // store is opened.
                                                                    getPrefs(activity).putBoolean("pref_app_rated", true);
                                                                }
                                                            }).show();

                                                }
                                            }
                                        }
                                    }, delay * 1000);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            // Read errors are ignored and no dialog is shown.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Sends AppConfig.shareUrl, which may be the value set by showRateDialog. The chooser title
     * joins share_app and currency_name with no space between them, and any exception is
     * swallowed.
     */
    public static void shareApp(final Activity activity) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareUrl);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_share_url_msg));
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_app) + activity.getString(R.string.currency_name)));
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same market: scheme as openPlayStore but has no web fallback.
     */
    public static String getStoreUrl() {
        return "market://details?id=" + MotexApplication.getInstance().getPackageName();
    }
}
