/*
 * Drives the photo-choosing screen under Robolectric: taps its select button and dialog choices,
 * answers permission requests by hand, and feeds results back from the crop and camera screens. It
 * then checks which screen opens next and what the static selectedImageUri and selectedBitmap
 * hold. Other tests cover the tap guard on the select button, the saved-work grid and the store
 * links in the menu. Each test gets a fresh activity from the field initialiser.
 */
package main.javafile.classes;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    /**
     * Built through its full setup, so its views, menu and listeners exist before each test.
     */
    private final SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    /**
     * Taps the select button and a choice in its dialog, answers the permissions that it asks for
     * with the request code by granting only those given, and returns the screen that this opens.
     */
    private ShadowActivity.IntentForResult choose(int button, int requestCode, String... granted) {
        activity.selectButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The dialog must close on a choice, and the request code tells which source was asked
        // for: 2 for the gallery, 1 for the camera.
        assertFalse(dialog.isShowing());
        assertEquals(requestCode, shadow.getLastRequestedPermission().requestCode);
        // Granting in the shadow application makes later permission checks agree with the result
        // array built next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        int[] results = new int[activity.requiredPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each required permission counts as granted only if it was named; with none named,
            // all are denied.
            results[i] = Arrays.asList(granted).contains(activity.requiredPermissions[i]) ? PERMISSION_GRANTED : PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(requestCode, activity.requiredPermissions, results);
        return shadow.getNextStartedActivityForResult();
    }

    private File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 20 x 30 PNG, so decoding code has an actual image to read.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The host decodes any image as a 100 x 100 bitmap; the uri tells which one was read. */
    private void assertEditorOpensWith(Uri image) {
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(SelfieEditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(image, SelectImageActivity.selectedImageUri);
        assertTrue(SelectImageActivity.selectedBitmap != null);
    }

    /** Runs the crop screen that the gallery choice opened, with the picker's answer. */
    private void cropAnswers(ShadowActivity.IntentForResult crop, int pickResult, Uri picked) {
        // Runs the cropper library's screen with the intent the activity started; that screen asks
        // for a pick through ACTION_GET_CONTENT.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity cropShadow = shadowOf(cropper);
        ShadowActivity.IntentForResult pick = cropShadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A null picked uri sends no data intent, as a cancelled picker would.
        cropShadow.receiveResult(pick.intent, pickResult, picked == null ? null : new Intent().setData(picked));
        assertTrue(cropper.isFinishing());
        // Clears what the cropper started, then passes its result code and intent back to the
        // activity under the crop request.
        cropShadow.clearNextStartedActivities();
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
    }

    @Test
    public void galleryOpensTheEditorWithThePickedImage() throws Exception {
        ShadowActivity.IntentForResult crop = choose(R.id.btn_gallery, 2);
        // The gallery path goes through the crop screen, which is started with request code 203
        // rather than the 2 used for permissions.
        assertEquals(203, crop.requestCode);

        Uri picked = Uri.fromFile(photo("picked.png"));
        cropAnswers(crop, Activity.RESULT_OK, picked);
        assertEditorOpensWith(picked);
    }

    @Test
    public void galleryOpensNothingWhenThePickIsUnreadableOrCancelled() throws Exception {
        ShadowActivity.IntentForResult crop = choose(R.id.btn_gallery, 2);
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // An empty text file, which can't be decoded as an image.
        new FileOutputStream(text).close();

        cropAnswers(crop, Activity.RESULT_OK, Uri.fromFile(text));
        // An undecodable pick opens nothing; the same crop request is then answered again with a
        // cancel, which also opens nothing.
        assertNull(shadow.getNextStartedActivity());
        cropAnswers(crop, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void cameraOpensTheEditorWithTheCapturedImage() throws Exception {
        // Only the camera permission is granted, which the test expects to be enough for the
        // camera path.
        ShadowActivity.IntentForResult capture = choose(R.id.btn_camera, 1, Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes to the uri the activity already stored, so a RESULT_OK with no data
        // intent is enough to open the editor afterwards.
        assertEquals(SelectImageActivity.selectedImageUri, output);

        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEditorOpensWith(output);
    }

    @Test
    public void beforeAndroid13ADeniedPermissionOpensTheSettingsAndTheGalleryNeedsOnlyStorage() {
        // Pretends to run on API 32 by overwriting SDK_INT.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        // With a rationale due for the camera, the camera denial shows a different message from
        // the gallery denial.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA, true);
        int[] requestCodes = {2, 1};
        String[] messages = {"You can't use this app", "Please grant camera permission"};
        for (int i = 0; i < 2; i++) {
            // All three required permissions are denied; pass 0 answers the gallery request 2,
            // pass 1 the camera request 1.
            activity.onRequestPermissionsResult(requestCodes[i], activity.requiredPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            assertTrue(message.getText().toString().startsWith(messages[i]));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the dialog's click run before checking for the settings screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent settings = shadow.getNextStartedActivity();
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            // Both denials lead to this app's own details page in system settings.
            assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the first of the three denied and the other two granted, the gallery request still
        // goes on to the crop screen.
        activity.onRequestPermissionsResult(2, activity.requiredPermissions, new int[] {PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(203, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aSecondTapInsideTheGuardTimeDoesNothingUntilTheDialogGoes() {
        activity.selectButton.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        activity.selectButton.performClick();
        // The second tap falls within TapListener's one-second guard, so no second dialog appears.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        first.cancel();
        // Runs the dismissal; the test expects the next tap to show a second dialog at once.
        shadowOf(Looper.getMainLooper()).idle();
        activity.selectButton.performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void myWorkShowsTheSavedPicturesNewestFirst() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
        dir.mkdirs();
        File older = photo("older.png"), newer = photo("newer.png");
        older.renameTo(new File(dir, "IMG_1.jpg"));
        newer.renameTo(new File(dir, "IMG_2.jpg"));
        // IMG_1 is dated 1,000,000 ms after the epoch, so IMG_2, dated now, sorts first.
        new File(dir, "IMG_1.jpg").setLastModified(1000000);

        // Runs pending main-thread work before the menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadow.clickMenuItem(R.id.action_work);
        Intent work = shadow.getNextStartedActivity();
        assertEquals(SavedWorkActivity.class.getName(), work.getComponent().getClassName());

        SavedWorkActivity saved = Robolectric.buildActivity(SavedWorkActivity.class, work).setup().get();
        // SavedWorkActivity sets the grid as its content view, so the grid is the content frame's
        // first child.
        GridView grid = (GridView) ((ViewGroup) saved.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("IMG_2.jpg", ((File) grid.getAdapter().getItem(0)).getName());
        ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
        // A width of 20 shows the cell holds the decoded 20 x 30 file.
        assertEquals(20, first.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void rateAndMoreAppsOpenTheStorePages() {
        shadow.clickMenuItem(R.id.action_rate);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getData().toString());
        // The store page is started with no history, so it isn't kept on the back stack.
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        shadow.clickMenuItem(R.id.action_more);
        Intent more = shadow.getNextStartedActivity();
        // The more-apps link is built from the store_name string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.store_name), more.getData().toString());
    }
}
