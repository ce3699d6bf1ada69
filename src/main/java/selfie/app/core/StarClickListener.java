package selfie.app.core;

import android.view.View;

import main.javafile.classes.SelfieEditingActivity;

/**
 * A tap on a star thumbnail puts that star over the photo and shows the done button.
 */
public class StarClickListener implements View.OnClickListener {

    private final SelfieEditingActivity activity;

    public StarClickListener(SelfieEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The thumbnail's tag must be its Integer index into stars. A view without a tag throws
        // here.
        int index = (Integer) view.getTag();
        // 0 is the fallback when the index has no resource.
        activity.selectedImageView.setImageResource(activity.stars.getResourceId(index, 0));
        activity.selectedImageView.setVisibility(View.VISIBLE);
        activity.doneButton.setVisibility(View.VISIBLE);
        activity.doneButton.startAnimation(activity.dropAnimation);
    }
}
