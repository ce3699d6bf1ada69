// Stand-in for the window-colour helper: colours the status bar and lets the window draw the
// system bar backgrounds.
package c.e.a.a;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class i {

    public static void i(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void j(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
