// Stand-in for the Toaster library (served by no registry here): plain framework toasts with the
// given text.
package app.ui.toast;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
    public static Toast makeError(Context context, String text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeSuccess(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
