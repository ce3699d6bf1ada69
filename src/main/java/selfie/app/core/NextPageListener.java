package selfie.app.core;

import android.content.Intent;
import android.view.View;

import main.javafile.classes.SelectImageActivity;
import main.javafile.classes.StartViewActivity;

/**
 * The intro's Next: shows the following page, and on the last page opens the home screen and
 * closes the intro.
 */
public class NextPageListener implements View.OnClickListener {

    private final StartViewActivity activity;

    public NextPageListener(StartViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int next = activity.pager.getCurrentItem() + 1;
        // On the last page next equals the count, so the home screen opens instead. finish keeps
        // back from returning to the intro.
        if (next < activity.pagerAdapter.getCount()) {
            activity.pager.setCurrentItem(next, true);
        } else {
            activity.startActivity(new Intent(activity, SelectImageActivity.class));
            activity.finish();
        }
    }
}
