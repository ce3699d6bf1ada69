package selfie.editor.app;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import main.javafile.classes.SelectImageActivity;

/**
 * The photo dialog's Camera: closes the dialog and asks for the permissions with request code 1.
 */
public class CameraClickListener implements View.OnClickListener {

    private final SelectImageActivity activity;
    private final Dialog dialog;

    public CameraClickListener(SelectImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, activity.requiredPermissions, 1);
    }
}
