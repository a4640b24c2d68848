/*
 * Runs the home screen. It shows the balance stored under earned_currency and rewrites the
 * hashrate on each local "action_random_kh" broadcast. Tapping an offer plays a rewarded ad
 * through AdManager, a switch starts or stops MiningService, and there is a share button and the
 * rate dialog. onCreate wires views, ads and listeners once, while onResume and onPause pair the
 * two receiver registrations so broadcasts reach the views only while the screen is in front.
 * NetworkReceiver's static listener and static availability check link connectivity to offer taps.
 */
package torrevel.com.newprojectminting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.toast.Toaster;
import motex.extratime.utilization.poolsforcrypto.R;

import torrevel.com.newprojectminting.b.AdManager;
import torrevel.com.newprojectminting.c.ItemInfo;
import torrevel.com.newprojectminting.d.AppUtils;
import torrevel.com.newprojectminting.services.MiningService;
import torrevel.com.newprojectminting.services.NetworkReceiver;
import torrevel.com.newprojectminting.services.OfferFactory;

/**
 * The launcher: balance, hashrate while mining, the offers that pay for a rewarded ad, share and
 * the rate dialog.
 */
public class MainActivity extends Activity {
    TextView balance;
    TextView hashrate;
    NetworkReceiver networkReceiver = new NetworkReceiver();
    /**
     * The text comes from AppUtils.randomFloat(10, 50), not from anything in the broadcast intent;
     * the broadcast only marks when to refresh.
     */
    BroadcastReceiver hashrateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hashrate.setText(getString(R.string.hashrate, AppUtils.randomFloat(10, 50)));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        balance = findViewById(R.id.balance);
        hashrate = findViewById(R.id.hashrate);
        AdManager.getInstance().initAds(this);
        AdManager.getInstance().loadStartAppAds(this);

        ListView offers = findViewById(R.id.offers);
        // The adapter holds the offers built once here; getView inflates item_offer only when the
        // list hands over no recycled row, then fills icon, name and description from the ItemInfo
        // at that position.
        offers.setAdapter(new ArrayAdapter<ItemInfo>(this, R.layout.item_offer, OfferFactory.createOffers(this)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_offer, parent, false);
                }
                ItemInfo offer = getItem(position);
                ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(offer.getIcon());
                ((TextView) convertView.findViewById(R.id.name)).setText(offer.getName());
                ((TextView) convertView.findViewById(R.id.description)).setText(offer.getDescription());
                return convertView;
            }
        });
        offers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked before any ad call, so an offline tap only toasts and leaves the balance
                // exactly as it was, as MainActivityTest checks.
                if (!NetworkReceiver.isNetworkAvailable()) {
                    Toaster.makeError(MainActivity.this, getString(R.string.offer_not_available), Toast.LENGTH_SHORT, true).show();
                    return;
                }
                // Each offer promises 300.
                AdManager.getInstance().setRewardType(AdManager.RewardType.REWARD_2);
                // AdMob is tried first; StartApp's rewarded video is tried only when
                // showRewardedVideo reports false, and AdManagerTest shows a third tap paying
                // nothing when neither is ready.
                if (!AdManager.getInstance().showRewardedVideo(MainActivity.this, false)) {
                    AdManager.getInstance().showStartAppRewardedVideo(MainActivity.this, true);
                }
                // Runs right after the ad call, so it shows the new balance when the reward is
                // credited during that call, as AdManagerTest sees; onResume refreshes it again on
                // return.
                showBalance();
            }
        });

        Switch mining = findViewById(R.id.mining);
        // Set before the listener is attached, so matching the switch to an already running
        // service does not call startService or stopService.
        mining.setChecked(AppUtils.isServiceRunning(this, MiningService.class));
        mining.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(MainActivity.this, MiningService.class);
                if (isChecked) {
                    startService(intent);
                } else {
                    stopService(intent);
                }
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareApp(MainActivity.this);
            }
        });

        // A static field, so whichever onCreate ran last receives the notices, and the tests
        // replace it; this listener reports only losses of connection.
        NetworkReceiver.listener = new NetworkReceiver.ConnectionListener() {
            @Override
            public void onNetworkChanged(boolean connected) {
                if (!connected) {
                    Toaster.makeError(MainActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT, true).show();
                }
            }
        };

        // Shown only while pref_app_rated is false; per AppUtilsTest the dialog appears show_time
        // seconds after the rate-app node arrives, and Rate Now sets the flag.
        if (!AppUtils.getPrefs(this).getBoolean("pref_app_rated")) {
            AppUtils.showRateDialog(this, findViewById(android.R.id.content));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showBalance();
        // Both receivers are registered here and removed in onPause, so each resume is matched by
        // one unregister; unregistering a receiver that was never registered would throw.
        LocalBroadcastManager.getInstance(this).registerReceiver(hashrateReceiver, new IntentFilter("action_random_kh"));
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hashrateReceiver);
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The AdMob interstitial is tried first and the StartApp one only when it was not shown;
        // either way super then finishes the activity.
        if (!AdManager.getInstance().showInterstitial(this)) {
            AdManager.getInstance().showStartAppInterstitial(this);
        }
        super.onBackPressed();
    }

    void showBalance() {
        // The float prints with Float.toString, so 300 credited on a zero balance reads "300.0"
        // followed by the currency name, MTX in the tests.
        balance.setText(AppUtils.getPrefs(this).getFloat("earned_currency") + " " + getString(R.string.currency_name));
    }
}
