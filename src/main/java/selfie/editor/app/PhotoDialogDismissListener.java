package selfie.editor.app;

import android.content.DialogInterface;

import main.javafile.classes.SelectImageActivity;
import selfie.app.core.utils.TapListener;

/**
 * However the photo dialog goes, the select button answers the next tap at once.
 */
public class PhotoDialogDismissListener implements DialogInterface.OnDismissListener {

    public PhotoDialogDismissListener(SelectImageActivity activity) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A value of 0 lets TapListener pass the next tap however soon it comes.
        TapListener.lastTapTime = 0;
    }
}
