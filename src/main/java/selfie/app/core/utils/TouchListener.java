/*
 * Moves a view with the finger by keeping, from the down event, the gap between the view's
 * translation and the raw touch point.
 */
package selfie.app.core.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view by its translation.
 */
public class TouchListener implements View.OnTouchListener {

    private float offsetX, offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates don't shift as the view moves, unlike view-relative ones.
                offsetX = view.getTranslationX() - event.getRawX();
                offsetY = view.getTranslationY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() + offsetX);
                view.setTranslationY(event.getRawY() + offsetY);
                return true;
            default:
                return false;
        }
    }
}
