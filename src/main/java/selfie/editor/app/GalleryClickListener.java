package selfie.editor.app;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import main.javafile.classes.SelectImageActivity;

/**
 * The photo dialog's Gallery: closes the dialog and asks for the permissions with request code 2,
 * whose result opens the gallery.
 */
public class GalleryClickListener implements View.OnClickListener {

    private final SelectImageActivity activity;
    private final Dialog dialog;
    private final int requestCode;

    public GalleryClickListener(SelectImageActivity activity, Dialog dialog) {
        // Request code 2 makes the permission result open the gallery; CameraClickListener passes
        // 1 instead.
        this(activity, dialog, 2);
    }

    protected GalleryClickListener(SelectImageActivity activity, Dialog dialog, int requestCode) {
        this.activity = activity;
        this.dialog = dialog;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the permission prompt, so it isn't left showing under it or
        // after it.
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, activity.requiredPermissions, requestCode);
    }
}
