package torrevel.com.newprojectminting;

import android.app.Application;

import com.firebase.client.Firebase;

/**
 * The app's Application; keeps itself as the instance that code without a context reads.
 */
public class MotexApplication extends Application {
    private static MotexApplication instance;

    /**
     * Null before onCreate. Activities and services are created after it, so they see the
     * instance.
     */
    public static MotexApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The Firebase client needs the context before AppUtils.showRateDialog creates a reference.
        Firebase.setAndroidContext(this);
    }
}
