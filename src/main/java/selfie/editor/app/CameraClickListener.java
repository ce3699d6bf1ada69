package selfie.editor.app;

import android.app.Dialog;

import main.javafile.classes.SelectImageActivity;

/**
 * The photo dialog's Camera: as the Gallery choice, with request code 1, whose result opens the
 * camera.
 */
public class CameraClickListener extends GalleryClickListener {

    public CameraClickListener(SelectImageActivity activity, Dialog dialog) {
        // Same flow as the Gallery choice; only the request code differs.
        super(activity, dialog, 1);
    }
}
