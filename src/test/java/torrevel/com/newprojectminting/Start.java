/*
 * Runs the app once end to end and records what a user would see, as text on standard output and
 * as a PNG, rather than asserting anything.
 */
package torrevel.com.newprojectminting;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.firebase.client.Firebase;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import motex.extratime.utilization.poolsforcrypto.R;

/**
 * The host's part of the start: Robolectric runs the app. The rate-app node of stubs/rate_app.json
 * goes into the Firebase client's local view, MainActivity starts, and what the screen shows is
 * printed and drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Must match the node the app reads for its rate dialog, the same path AppUtilsTest writes.
     */
    static final String RATE_APP_URL = "https://app-backend.example/btccrypt_1/rate_app/";

    @Test
    public void start() throws Exception {
        new Firebase(RATE_APP_URL).setValue(new ObjectMapper().readValue(new File("stubs/rate_app.json"), Map.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pass sleeps 50 ms of real time for the Firebase delivery and advances the main
        // looper 1 s so the show_time delay can elapse; after 100 passes it gives up, leaving the
        // dialog null.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        System.out.println("Balance: " + activity.balance.getText());
        System.out.println("Hashrate: " + activity.hashrate.getText());
        ViewGroup offers = activity.findViewById(R.id.offers);
        // Only rows the ListView has laid out are children, so offers below the visible area are
        // not printed.
        for (int i = 0; i < offers.getChildCount(); i++) {
            View row = offers.getChildAt(i);
            System.out.println("Offer: " + ((TextView) row.findViewById(R.id.name)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.description)).getText());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what lets draw
        // render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, otherwise FileOutputStream throws and the test
        // fails after printing.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
