/*
 * Runs a background loop that sends a local broadcast with action "action_random_kh" about once
 * per second while the service runs. Each start command starts its own loop thread. The shared
 * volatile flag lets onDestroy stop all of them. Each broadcast is posted through a Handler made
 * in onCreate.
 */
package torrevel.com.newprojectminting.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import torrevel.com.newprojectminting.MotexApplication;

public class MiningService extends Service {
  Handler handler;
  /**
   * Written on the service's thread and read by the loop threads; volatile makes each loop see the
   * cleared value.
   */
  volatile boolean mining = false;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    mining = false;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    mining = true;
    new Thread(new MiningLoop(startId)).start();
    // START_STICKY asks the system to recreate the service if its process is killed.
    return START_STICKY;
  }

  private void post(Runnable runnable) {
    handler.post(runnable);
  }

  @Override
  public void onCreate() {
    // Bound to the thread calling onCreate, so post() relies on onCreate having run first.
    handler = new Handler();
    super.onCreate();
  }

  final class MiningLoop implements Runnable {
    int startId;


    MiningLoop(int startId) {
      this.startId = startId;
    }

    @Override
    public void run() {
      synchronized (this) {
        while (true) {
          if (mining) {
            try {
              post(new BroadcastPoster());
              Thread.sleep(1000);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          } else {
            // stopSelf(startId) stops the service only if this is still the latest start request.
            stopSelf(startId);
            break;
          }
        }
      }

    }

    class BroadcastPoster implements Runnable {
      @Override
      public void run() {
        LocalBroadcastManager.getInstance(MotexApplication.getInstance()).sendBroadcast(new Intent("action_random_kh"));
      }
    }
  }
}
