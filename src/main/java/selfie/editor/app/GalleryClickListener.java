package selfie.editor.app;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import main.javafile.classes.SelectImageActivity;

/**
 * The photo dialog's Gallery: closes the dialog and asks for the permissions with request code 2.
 */
public class GalleryClickListener implements View.OnClickListener {

    private final SelectImageActivity activity;
    private final Dialog dialog;

    public GalleryClickListener(SelectImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, activity.requiredPermissions, 2);
    }
}
