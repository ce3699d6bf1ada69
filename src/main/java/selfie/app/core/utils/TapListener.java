package selfie.app.core.utils;

import android.view.View;

/**
 * A click listener that ignores a tap coming too soon after the last one, so that a quick double
 * tap opens one screen, not two.
 */
public abstract class TapListener implements View.OnClickListener {

    /**
     * In milliseconds.
     */
    public static final long MIN_TAP_INTERVAL = 1000;

    /** Time of the last tap that was let through, in milliseconds; 0 lets the next one through. */
    public static long lastTapTime = 0;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // lastTapTime is static, so a tap that gets through blocks every TapListener for
        // MIN_TAP_INTERVAL, not only its own view.
        if (now - lastTapTime < MIN_TAP_INTERVAL) {
            return;
        }
        lastTapTime = now;
        onTap(view);
    }

    public abstract void onTap(View view);
}
