/*
 * Reports connectivity. On each broadcast it receives, the receiver derives an online flag from
 * the active network and hands it to one static listener. isNetworkAvailable runs the same check
 * on demand through the application context.
 */
package torrevel.com.newprojectminting.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import torrevel.com.newprojectminting.MotexApplication;

public class NetworkReceiver extends BroadcastReceiver {

  /**
   * One listener at a time: assigning replaces the previous one, and while it is null, broadcasts
   * are ignored.
   */
  public static ConnectionListener listener;

  @Override
  public void onReceive(Context context, Intent intent) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    // No active network (null info) counts as offline.
    boolean isOnline = info != null && info.isAvailable() && info.isConnectedOrConnecting();
    if (listener != null)
      listener.onNetworkChanged(isOnline);
  }

  public static boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager = (ConnectivityManager) MotexApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return info != null && info.isAvailable() && info.isConnectedOrConnecting();
  }

  public interface ConnectionListener {
    void onNetworkChanged(boolean connected);
  }
}
