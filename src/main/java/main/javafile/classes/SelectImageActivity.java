/*
 * Lets the user pick a photo from the gallery through a crop screen or take one with the camera,
 * then opens SelfieEditingActivity with the chosen image held in static fields. A button opens a
 * photo dialog whose listeners lead into onRequestPermissionsResult with request code 2 or 1. Code
 * 2 starts the crop screen for result 203, and code 1 inserts a new MediaStore entry and starts
 * the camera for result 0. onActivityResult decodes the image, then shows a ready interstitial
 * before editing or starts editing at once and requests a new ad. onCreate also sets up the
 * interstitial and a medium-rectangle banner, and the options menu opens saved work and store
 * pages.
 */
package main.javafile.classes;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.e.a.a.d_2;
import c.e.a.a.i;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import selfie.editor.app.CameraClickListener;
import selfie.editor.app.CropAdCallback;
import selfie.editor.app.GalleryClickListener;
import selfie.editor.app.PhotoDialogDismissListener;
import selfie.editor.app.util.AdsManager;
import selfie.editor.app.util.BannerAdListener;
import selfie.app.core.utils.TapListener;

public class SelectImageActivity extends AppCompatActivity

{

    /**
     * Static, so the decoded image outlives this activity instance and can be read from any class
     * in the process. It is overwritten on each successful pick or capture.
     */
    public static Bitmap selectedBitmap = null;
    /**
     * Written before the camera starts and read back in loadCapturedImage once the capture
     * returns, so that order must hold. The crop path overwrites it only when the image is decoded
     * from a URI.
     */
    public static Uri selectedImageUri = null;
    public Button selectButton;

    // runtime permissions
    public final String[] requiredPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true when context or permissions is null, and for an empty list. Otherwise it stops
     * at the first permission not granted; for example, CAMERA granted but READ_EXTERNAL_STORAGE
     * denied returns false on the second entry. A null entry throws instead of counting as denied.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions)
            {
                if (permission == null)
                {
                    throw new IllegalArgumentException("permission is null");
                }
                // Checks against this process's own pid and uid, so the answer is for this app.
                if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Handles two results: 203 from the crop screen started in onRequestPermissionsResult, and 0
     * from the camera capture started there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 203 is the request code used when the crop screen is started. The extra
        // below is read under the same key for both the success and the error branch.
        if (requestCode == 203) {
            CropImageView.b_2 result = null;

            if (data != null) {
                result = (d_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            Exception error = null;

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // On success the extra is read again, replacing the value from the lines above
                    // with the same lookup.
                    result = (d_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                }
                try
                {
                    // A bitmap already in the result is used as is. Otherwise the image is decoded
                    // from the result's URI, and that URI is kept in selectedImageUri as well.
                    if(result.c != null && !result.c.equals("")){
                        selectedBitmap = result.c;}
                    else {
                        selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.d);
                        selectedImageUri = result.d;
                    }
                }
                catch (Exception e)
                {
                    // A missing result or a decode failure leaves the editing screen closed.
                    e.printStackTrace();
                    Toast.makeText(this.getApplicationContext(), "Error! Please Select Any Other Image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when a bitmap was stored; every failure above returns first.
                final Intent intent = new Intent(SelectImageActivity.this, SelfieEditingActivity.class);

                // With an interstitial ready, the editing intent goes to CropAdCallback and this
                // method does not start it itself. Without one, editing opens at once with a slide
                // transition and a new interstitial load is requested.
                if (AdsManager.interstitialLoaded) {
                    getApplicationContext();
                    AdsManager.getInterstitial().show(new CropAdCallback(SelectImageActivity.this, intent));
                } else {
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    AdsManager.loadInterstitial(this.getApplicationContext(), this.getApplicationContext().getResources().getString(R.string.admob_interstitial1));
                }

            }

            else if (resultCode == 204) {
                // Result code 204 from the crop screen only shows the error toast; no state
                // changes and no screen opens.
                error = result == null ? null : result.e;
                Toast.makeText(this.getApplicationContext(), "Error! Please Select Any Other Image", Toast.LENGTH_SHORT).show();

            }
        }

        else if (requestCode == 0 && resultCode == RESULT_OK) {
            // The camera wrote into selectedImageUri, set just before the capture started, so the
            // image is read from there. A cancelled capture does not reach this line.
            loadCapturedImage();
        }
    }

    /**
     * Sets up ads first, then the toolbar and the select button. The ad initialize and
     * interstitial load run only while no interstitial is loaded, so returning to an activity that
     * already holds one skips them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectimage);
        if (!AdsManager.interstitialLoaded) {
            AdsManager.initialize(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_app_id));
            AdsManager.loadInterstitial(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_interstitial1));
        }
        //admob
        RelativeLayout adContainerView = findViewById(R.id.adViewMediumBanner);
        Context context = getApplicationContext();
        String intersString = this.getApplicationContext().getResources().getString(R.string.admob_banner2);

        // The banner is built only when AdsManager allows ads, and it is stored in AdsManager's
        // static bannerView field, replacing any earlier one.
        if (AdsManager.canLoadAds(context)) {
            System.currentTimeMillis();
            AdsManager.prepareBanner();
            AdsManager.bannerView = new AdView(context);
            AdsManager.bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);

            AdsManager.bannerView.setAdUnitId(intersString);

            AdRequest.Builder builder = new AdRequest.Builder();
            // A failure while building or loading the request is logged and the listener is still
            // attached below.
            try {
                AdRequest adRequest = new AdRequest(builder);
                AdsManager.bannerView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // BannerAdListener gets the container from the layout; the banner view is not added to
            // it on this path.
            AdsManager.bannerView.setAdListener(new BannerAdListener(adContainerView));

        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        i.i(this, R.color.colorPrimary);
        i.i(this, R.color.cyan_800_overlay);

        i.j(this);
        selectButton = (Button)findViewById(R.id.btn_select_picture);

        // The photo dialog's gallery and camera buttons are the way into the permission and pick
        // flow.
        selectButton.setOnClickListener(new TapListener() {
            @Override
            public void onTap(View v) {
                showPhotoDialog(selectedBitmap);

            }
        });

    }

    /**
     * Each branch only starts an activity; the method always ends by returning the superclass
     * result, so the menu items are never reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_work) {
            // Saved work opens only when the interstitial closes, through onAdClosed, which also
            // requests the next interstitial. Without a ready ad it opens directly and a load is
            // requested.
            if (AdsManager.interstitialLoaded) {
                getApplicationContext();
                AdsManager.getInterstitial().show(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        startActivity(new Intent(SelectImageActivity.this, SavedWorkActivity.class));
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        AdsManager.loadInterstitial(SelectImageActivity.this.getApplicationContext(), SelectImageActivity.this.getApplicationContext().getResources().getString(R.string.admob_interstitial1));
                    }
                });

            } else {
                startActivity(new Intent(SelectImageActivity.this, SavedWorkActivity.class));
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                AdsManager.loadInterstitial(this.getApplicationContext(), this.getApplicationContext().getResources().getString(R.string.admob_interstitial1));
            }

        } else if (item.getItemId() == R.id.action_rate) {

            // The market scheme is tried first; if no installed app handles it, the same path is
            // rebuilt as a web URL and opened in its place. A failure of that second start is not
            // caught.
            try {
                startActivity(buildStoreIntent("market://details"));
            } catch (ActivityNotFoundException anfe) {
                startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
            }
        } else if (item.getItemId() == R.id.action_more) {
            // The developer page is keyed by the store_name string resource rather than by this
            // app's package name.
            String packagename = getResources().getString(R.string.store_name);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + packagename));
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }

    // request code 1 is the camera, 2 is the gallery
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Filled in by whichever denied branch runs; only the denied branches reach the lines
        // after the switch.
        AlertDialog.Builder alertdialogbuilder;
        DialogInterface.OnClickListener cancel_listener = null;

        switch (requestCode) {
            case 2: {

                // The gallery needs the storage permissions alone, and none from Android 13, which
                // never grants them. A partial grant falls through to the explanatory dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasPermissions(SelectImageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    try {
                        // The crop options object is built here and handed over in the bundle
                        // under the options key.
                        c.e.a.a.f options = new c.e.a.a.f();
                        options.a();

                        options.a();

                        Intent intent = new Intent();
                        intent.setClass(this, CropImageActivity.class);
                        Bundle bundle = new Bundle();
                        // No source is given, only options, inside the bundle extra the crop
                        // screen reads.
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                        // Request code 203 must match the check at the top of onActivityResult, or
                        // the crop result is dropped.
                        startActivityForResult(intent, 203);

                    } catch (Exception e) {

                        // Any exception while building or starting the crop screen ends in this
                        // toast and the return below.
                        Toast.makeText(this.getApplicationContext(), "Error! Please Select Any Other Image", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                else
                {
                    // When neither storage permission should show a rationale, the general dialog
                    // with the stronger wording is built. If either one should, the
                    // storage-specific message is used.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(SelectImageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(SelectImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        alertdialogbuilder = new AlertDialog.Builder(this);
                        alertdialogbuilder.setTitle("Permissions");
                        alertdialogbuilder.setMessage("You can't use this app without these required permissions. Go to setting and grant required permission to run application properly");
                        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings();
                            }
                        };
                        alertdialogbuilder.setPositiveButton("OK", ok);

                        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(SelectImageActivity.this.getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();
                            }
                        };
                        // The cancel listener is kept for the negative button added after the
                        // switch; each dialog's OK button opens this app's settings screen.
                        cancel_listener = cancel;
                    }
                    else
                    {
                        alertdialogbuilder = new AlertDialog.Builder(this);
                        alertdialogbuilder.setTitle("Permission");
                        alertdialogbuilder.setMessage("Please grant storage permission for saving your selfies photos.");
                        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings();
                            }
                        };
                        alertdialogbuilder.setPositiveButton("OK", ok);

                        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(SelectImageActivity.this.getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();
                            }
                        };
                        cancel_listener = cancel;
                    }
                }
                break;
            }

            // On Android 13 and later only CAMERA is checked. Below that all three entries of
            // requiredPermissions must be granted before the camera starts.
            case 1: {

                // From Android 13 the storage permissions are never granted, and the camera alone
                // is needed.
                if (hasPermissions(SelectImageActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[] {Manifest.permission.CAMERA} : requiredPermissions))
                {
                    // A new empty image entry is inserted into external media, and its URI is
                    // given to the camera as the output target.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    // Stored before the camera starts because loadCapturedImage reads it when
                    // result 0 arrives; a null return from insert would leave nothing to read
                    // later.
                    selectedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
                    // Request code 0 matches the camera branch at the end of onActivityResult.
                    startActivityForResult(captureIntent, 0);
                    return;

                }
                else // not granted
                {
                    // The camera rationale check picks the dialog: camera-specific wording when it
                    // should be shown, the general wording otherwise.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SelectImageActivity.this, Manifest.permission.CAMERA))
                    {
                        alertdialogbuilder = new AlertDialog.Builder(this);
                        alertdialogbuilder.setTitle("Permission");
                        alertdialogbuilder.setMessage("Please grant camera permission to take photos for editing.");
                        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings();
                            }
                        };
                        alertdialogbuilder.setPositiveButton("OK", ok);

                        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(SelectImageActivity.this.getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();
                            }
                        };
                        cancel_listener = cancel;

                    }
                    else {

                        alertdialogbuilder = new AlertDialog.Builder(this);
                        alertdialogbuilder.setTitle("Permissions");
                        alertdialogbuilder.setMessage("You can't use this app without these required permissions. Go to setting and grant required permission to run application properly");
                        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings();
                            }
                        };
                        alertdialogbuilder.setPositiveButton("OK", ok);

                        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(SelectImageActivity.this.getApplicationContext(), "Application will not work correctly without permissions.", Toast.LENGTH_LONG).show();
                            }
                        };
                        cancel_listener = cancel;
                    }

                }
                break;
            }

            default:
                // Other request codes return before the dialog is built. That is why
                // alertdialogbuilder is always assigned when the lines after the switch
                // run.
                return;
        }
        // Every dialog built above gets the same CANCEL wiring here, using the listener chosen in
        // its branch, and is shown at once.
        alertdialogbuilder.setNegativeButton("CANCEL", cancel_listener);
        alertdialogbuilder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }
    /**
     * The bitmap argument is not read; the dialog only wires its two buttons to listeners that
     * receive this activity and the dialog.
     */
    private void showPhotoDialog(final Bitmap bitmap) {

        final Dialog dialog = new Dialog(SelectImageActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_photo_selection);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so back or a touch outside dismisses it, and that dismissal also reaches
        // PhotoDialogDismissListener.
        dialog.setCancelable(true);

        Button gallery = (Button)dialog.findViewById(R.id.btn_gallery);

        gallery.setOnClickListener(new GalleryClickListener(SelectImageActivity.this, dialog));
        Button camera = (Button)dialog.findViewById(R.id.btn_camera);

        camera.setOnClickListener(new CameraClickListener(SelectImageActivity.this, dialog));
        dialog.setOnDismissListener(new PhotoDialogDismissListener(SelectImageActivity.this));
        dialog.show();
    }

    /**
     * Each return to the foreground zeroes the static TapListener.lastTapTime, a value shared by
     * every TapListener, so no earlier tap time stays recorded.
     */
    @Override
    public void onResume() {
        super.onResume();
        TapListener.lastTapTime = 0;
    }

    /**
     * Opens the system details screen for this app's own package, where the user can grant
     * permissions by hand; it is the OK action of every permission dialog.
     */
    public void openAppSettings() {

        Intent appIntent = new Intent();
        appIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        appIntent.setData(uri);
        startActivity(appIntent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Decodes the camera output from selectedImageUri into selectedBitmap, then opens editing the
     * same way as the crop path, through a ready interstitial or directly with a new interstitial
     * load.
     */
    public final void loadCapturedImage()
    {
        try
        {
            // A missing or unreadable image is caught below and told to the user. In that case no
            // navigation happens.
            selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);

            final Intent intent = new Intent(SelectImageActivity.this, SelfieEditingActivity.class);

            // Without a ready interstitial, editing opens at once and the next ad is requested, as
            // in the crop path.
            if (AdsManager.interstitialLoaded) {
                getApplicationContext();
                AdsManager.getInterstitial().show(new CropAdCallback(SelectImageActivity.this, intent));
            } else {
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                AdsManager.loadInterstitial(SelectImageActivity.this.getApplicationContext(), SelectImageActivity.this.getApplicationContext().getResources().getString(R.string.admob_interstitial1));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this.getApplicationContext(), "Error! Please Select Any Other Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a view intent for this app's store listing from a base URL and the package name;
     * callers pass either the market scheme or the web form of the same path.
     */
    public final Intent buildStoreIntent(String marketSchemeUrl) {

        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", marketSchemeUrl, getPackageName())));

        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate document task instead of
        // on this app's task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        rateAppIntent.addFlags(flags);
        return rateAppIntent;
    }

}
