/*
 * Drives the selfie editor under Robolectric on a 200 x 100 photo filled with one colour, checking
 * stars, effects, undo, save, share and the back prompt. The checks read pixels of the current or
 * shown bitmap, the editor's history and views, the files in the app's Pictures folder, and the
 * dialogs it opens, found by title.
 */
package main.javafile.classes;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelfieEditingActivityTest {

    /**
     * Colours told apart by exact pixel value: the photo's fill and, as the tests expect, the
     * first star's colour at the point where that star is dropped.
     */
    private static final int PHOTO = Color.rgb(200, 40, 40);
    private static final int STAR = Color.rgb(255, 193, 7);

    private final SelfieEditingActivity activity = open();

    private static SelfieEditingActivity open() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // Set through the static field before the activity is built; no intent carries the photo.
        SelectImageActivity.selectedBitmap = photo;
        // windowFocusChanged(true) reports window focus on top of the normal start-up.
        return Robolectric.buildActivity(SelfieEditingActivity.class).setup().windowFocusChanged(true).get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private AlertDialog dialog(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void answer(String title, int button) {
        tap(dialog(title).getButton(button));
    }

    private int shownPixel(int x, int y) {
        // Reads what mainImageView displays, which can differ from currentBitmap.
        return ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap().getPixel(x, y);
    }

    private void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // Down at (5, 5), then a move by (dx, dy): a listener like TouchListener sets the
        // translation to 5 + dx − 5, so a drag of 30 gives 30.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
    }

    private File[] saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name)).listFiles();
        // An empty array when the folder doesn't exist yet.
        return files == null ? new File[0] : files;
    }

    @Test
    public void addAStarDragItDoneAnotherAndUndo() {
        tap(activity.starsContainer.getChildAt(0));
        assertEquals(View.VISIBLE, activity.selectedImageView.getVisibility());
        assertEquals(View.VISIBLE, activity.doneButton.getVisibility());
        drag(activity.selectedImageView, 30, 20);
        assertEquals(30, activity.selectedImageView.getTranslationX(), 0.5);

        tap(activity.doneButton);
        assertEquals(1, activity.history.size());
        // After done, the star is drawn into the photo: the point (90, 80) takes the star's colour
        // while the corner (10, 10) keeps the photo's.
        assertEquals(STAR, activity.currentBitmap.getPixel(90, 80));
        assertEquals(PHOTO, activity.currentBitmap.getPixel(10, 10));
        assertEquals(View.GONE, activity.selectedImageView.getVisibility());
        assertEquals(View.GONE, activity.doneButton.getVisibility());

        tap(activity.starsContainer.getChildAt(1));
        tap(activity.doneButton);
        assertEquals(2, activity.history.size());
        // A second, different star now covers (90, 80), and history holds two steps.
        assertNotEquals(STAR, activity.currentBitmap.getPixel(90, 80));

        tap(activity.backButton);
        assertEquals(1, activity.history.size());
        // Each back undoes one step and shows the earlier bitmap; with history empty, a further
        // back shows an Info dialog.
        assertEquals(STAR, shownPixel(90, 80));
        tap(activity.backButton);
        assertEquals(0, activity.history.size());
        assertEquals(PHOTO, shownPixel(90, 80));
        tap(activity.backButton);
        dialog("Info");
    }

    @Test
    public void anEffectShowsThePhotoInItsColours() {
        tap(activity.effectsButton);
        assertEquals(View.VISIBLE, activity.effectsLayout.getVisibility());
        assertEquals(3, activity.thumbnailsList.getAdapter().getItemCount());

        tap(activity.thumbnailsList.getChildAt(1));
        int grey = activity.currentBitmap.getPixel(10, 10);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // Greyscale means equal red, green and blue, and the shown bitmap matches currentBitmap.
        assertEquals(grey, shownPixel(10, 10));

        tap(activity.thumbnailsList.getChildAt(0));
        // The first, unfiltered effect brings back the original colour, because effects apply to
        // the base photo rather than to the last result.
        assertEquals(PHOTO, shownPixel(10, 10));
    }

    @Test
    public void saveWritesTheJpegWithTheGrantBeforeAndroid13AndWithoutItFrom13Once() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        tap(activity.saveButton);
        answer("Save", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Empty arrays count as not granted, so nothing is written.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(0, saved().length);

        activity.onRequestPermissionsResult(1, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[] {PERMISSION_GRANTED});
        // A storage grant writes one non-empty file named IMG_ with digits and .jpg, and shows
        // Success.
        assertEquals(1, saved().length);
        assertTrue(saved()[0].getName().matches("IMG_\\d+\\.jpg"));
        assertTrue(saved()[0].length() > 0);
        dialog("Success");

        tap(activity.saveButton);
        // A second save right after shows Info rather than the Save prompt.
        dialog("Info");

        activity.resetEditor();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        // From API 33 the save goes ahead after resetEditor without any permission request.
        tap(activity.saveButton);
        answer("Save", DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, saved().length);
        answer("Success", DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareNeedsASaveThenSendsTheFile() {
        // Points the external storage root at the parent of the Pictures folder that the editor
        // saves into.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        tap(activity.shareButton);
        TextView message = dialog("Info").findViewById(android.R.id.message);
        // Sharing before any save asks the user to save first.
        assertTrue(message.getText().toString().startsWith("Please edit and saved image"));

        // A storage grant for request 1 saves the file, as in the save test, without tapping save.
        activity.onRequestPermissionsResult(1, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[] {PERMISSION_GRANTED});
        tap(activity.shareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("studio.example.provider", stream.getAuthority());
        // The file goes out as a content uri from the app's provider, not as a file uri, and its
        // path ends with the saved file's name.
        assertTrue(stream.getPath().endsWith(activity.savedFile.getName()));
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        // The negative answer keeps the editor open; the positive one closes it.
        answer("Closing Editor", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        answer("Closing Editor", DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
