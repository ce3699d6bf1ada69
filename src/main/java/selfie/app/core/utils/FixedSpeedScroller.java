package selfie.app.core.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * The pager's scroller: every page turn takes the same time, however far it goes.
 */
public class FixedSpeedScroller extends Scroller {

    public static final int DURATION = 600;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager asks for is dropped, so every scroll takes 600 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
