/*
 * Lets the user decorate a picked photo. It copies the bitmap that SelectImageActivity leaves in a
 * static field into mainImageView, builds a scrolling row of star thumbnails from a resource
 * array, and switches between that row and an effects panel. On the first focus change,
 * onWindowFocusChanged scales the photo to fit the editing layout and shrinks that layout to the
 * bitmap's size. The done button snapshots the editing layout into the history list, and the back
 * button steps back through that list. Save writes a new snapshot as a JPEG, going through the
 * permission callback when storage access is missing, and share needs at least one finished save
 * because it sends savedFile.
 */
package main.javafile.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;

import cyberflame.selfie.with.shahrukh.khan.srk.indian.superstar.wallpapers.R;

import selfie.app.core.DelayedInitTask;
import selfie.app.core.StarClickListener;
import selfie.app.core.listeners.PermissionAware;
import selfie.app.core.utils.AdManager;
import selfie.app.core.utils.TapListener;
import selfie.app.core.utils.TouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SelfieEditingActivity extends Activity implements View.OnClickListener,PermissionAware {
    static {
        // Loads the native library once, when the class is first initialized and before any
        // instance exists; if the library cannot be found, class initialization fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }


    /**
     * Width of imageEditingLayout, read once in onWindowFocusChanged together with viewHeight;
     * both stay zero until then.
     */
    public int viewWidth;
    public HorizontalScrollView starsScroll;
    public RelativeLayout effectsLayout;
    public LinearLayout starsContainer;
    /**
     * Resource array of star drawables; its length sets how many thumbnails onCreate adds, and
     * each thumbnail is tagged with its index into it.
     */
    public TypedArray stars;
    public RecyclerView thumbnailsList;
    /**
     * Number of successful saves in this activity; share shows an info dialog instead of sending
     * while it is zero.
     */
    public int saveCount = 0;
    /**
     * Most recent target file of saveBitmap; share builds its content URI from it.
     */
    public File savedFile;
    /**
     * Pixel size of the bitmap after the first-focus scaling, also copied into the editing
     * layout's params.
     */
    public int bitmapWidth, bitmapHeight;

    public Button starsButton, effectsButton;

    /**
     * originalBitmap is the picked photo, replaced by its scaled version on first focus;
     * currentBitmap is the latest state, replaced by captureView whenever a step is stored.
     */
    public Bitmap currentBitmap, originalBitmap;

    public RelativeLayout imageEditingLayout;
    public ImageView mainImageView, selectedImageView, doneButton, saveButton,shareButton,backButton;

    /**
     * Set to fill after, so a view keeps the animation's final transform once it ends; resetEditor
     * clears any animation from doneButton.
     */
    public Animation dropAnimation;

    /**
     * Snapshots stored by done, oldest first; the back button shows the second-to-last entry and
     * drops the last one.
     */
    public ArrayList<Bitmap> history;

    public int viewHeight;
    /**
     * Set by a successful save and cleared by resetEditor, so saving the same state twice shows a
     * notice instead of writing a second file.
     */
    public boolean isSaved = false;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_editing);

        // Ad setup is skipped while the static flag reports an interstitial as already loaded.
        if (!AdManager.interstitialLoaded) {
            AdManager.initialize(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_app_id));
            AdManager.loadInterstitial(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_interstitial2));
        }


        imageEditingLayout = findViewById(R.id.rlImageEditing);
        starsScroll = findViewById(R.id.mainHSV);
        starsContainer = findViewById(R.id.llHSVSelection);
        stars = getResources().obtainTypedArray(R.array.star_images);
        effectsLayout = findViewById(R.id.rlEffects);
        thumbnailsList = findViewById(R.id.thumbnails);
        RelativeLayout titleBar = findViewById(R.id.rlTopButtons);


        history = new ArrayList<>();
        mainImageView = findViewById(R.id.mainImage);
        selectedImageView = findViewById(R.id.selectedImage);

        // copyBitmap makes a separate mutable ARGB_8888 bitmap, so the bitmap shown here is a
        // different object from the shared selected one.
        originalBitmap = SelectImageActivity.selectedBitmap;
        currentBitmap  = copyBitmap(originalBitmap);
        mainImageView.setImageBitmap(currentBitmap);

        dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        dropAnimation.reset();
        dropAnimation.setFillAfter(true);

        starsButton = findViewById(R.id.btn_tikstars);
        // The stars button shows the star strip and hides the effects panel, and the effects
        // button does the reverse, so at most one of the two is visible after either tap.
        starsButton.setOnClickListener(new TapListener() {
            @Override
            public void onTap(View view) {
                effectsLayout.setVisibility(View.GONE);
                starsScroll.setVisibility(View.VISIBLE);

            }
        });


        effectsButton = findViewById(R.id.btn_effects);

        effectsButton.setOnClickListener(new TapListener() {
            @Override
            public void onTap(View view) {
                effectsLayout.setVisibility(View.VISIBLE);
                starsScroll.setVisibility(View.GONE);

            }
        });

        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        backButton = findViewById(R.id.change_back);
        backButton.setOnClickListener(this);

        selectedImageView.setOnTouchListener(new TouchListener());

        // One 120 by 120 pixel thumbnail per entry of stars; getResourceId falls back to 0 for an
        // entry that is not a resource, and every thumbnail carries its index as its tag and gets
        // its own StarClickListener bound to this activity.
        for (int i = 0; i < stars.length(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(120, 120));
            imageView.setMaxHeight(120);
            imageView.setMaxWidth(120);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            imageView.setImageResource(stars.getResourceId(i, 0));

            imageView.setTag(i);
            imageView.setOnClickListener(new StarClickListener(this));
            starsContainer.addView(imageView);

        }

        // The editor opens on the star strip with the effects panel hidden.
        effectsLayout.setVisibility(View.GONE);
        starsScroll.setVisibility(View.VISIBLE);

        // Runs once per onCreate. The thumbnails run in one horizontal row, from the first.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        thumbnailsList.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes will not change the list's own size, so it can
        // skip measuring itself again.
        thumbnailsList.setHasFixedSize(true);

        // The task is posted to the main thread's queue instead of running here, so it runs only
        // after onCreate has returned.
        final Application application = getApplication();
        final DelayedInitTask initTask = new DelayedInitTask(this  , application);
        Handler handler = new Handler();
        handler.post(initTask);
    }

    /**
     * Finishes a save that was waiting for storage access. The grant counts only when the result
     * arrays are non-empty and of equal length and every entry is PERMISSION_GRANTED; an empty
     * result, as when the request is interrupted, counts as a denial, and a denial does nothing
     * more. Example: permissions [WRITE] with results [GRANTED] saves, while [DENIED] does not.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // matches the request code used when asking for storage access on save
        if (requestCode == 1) {
            boolean granted = grantResults.length > 0 && permissions.length == grantResults.length;
            for (int i = 0; i < permissions.length; i++) {
                granted = granted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                // Passing false writes a fresh snapshot without adding an undo step.
                Bitmap rs = captureView(imageEditingLayout, false);
                saveBitmap(rs);
            }
        }
    }

    /**
     * Runs its body only on the first call, when the layout has been measured; layoutAdjusted
     * blocks every later call whether focus is gained or lost. A landscape bitmap takes the full
     * view width and any other takes the full view height. Example: a 1200 by 800 bitmap (ratio
     * 1.5) in a 1080-wide view becomes 1080 by 720.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!layoutAdjusted) {
            layoutAdjusted = true;
            viewWidth   = imageEditingLayout.getWidth();
            viewHeight  = imageEditingLayout.getHeight();

            try {
                bitmapWidth     = originalBitmap.getWidth();
                bitmapHeight    = originalBitmap.getHeight();
                // Width over height; a square bitmap (ratio 1) goes through the height branch.
                float aspectR   = bitmapWidth / (float) bitmapHeight;
                int scaledWidth, scaledHeight;
                if (aspectR > 1) {
                    scaledWidth     = (int) viewWidth;
                    scaledHeight    = Math.round(scaledWidth / aspectR);
                } else {
                    scaledHeight    = (int) viewHeight;
                    scaledWidth     = Math.round(scaledHeight * aspectR);
                }
                // very small results are enlarged to a fixed size
                if (scaledWidth < 300 && scaledHeight < 300) {
                    // Example: a 200 by 100 result (ratio 2) becomes 450 by 225, and a 150 by 200
                    // portrait (ratio 0.75) becomes 450 by 600.
                    if (aspectR > 1) {
                        scaledWidth     = 450;
                        scaledHeight    = Math.round(scaledWidth / aspectR);
                    } else {
                        scaledHeight    = 600;
                        scaledWidth     = Math.round(scaledHeight * aspectR);
                    }
                }
                // With filter false the scaling uses nearest-neighbour sampling. currentBitmap
                // then refers to the scaled bitmap itself, not a copy, and the editing layout is
                // resized to its exact pixel size, so later snapshots of the layout match the
                // photo's size.
                originalBitmap  = Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, false);
                mainImageView.setImageBitmap(originalBitmap);
                currentBitmap   = originalBitmap;
                bitmapWidth     = originalBitmap.getWidth();
                bitmapHeight    = originalBitmap.getHeight();
                ViewGroup.LayoutParams params = imageEditingLayout.getLayoutParams();
                params.width    = bitmapWidth;
                params.height   = bitmapHeight;
                imageEditingLayout.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guard for the one-time fit in onWindowFocusChanged.
     */
    public boolean layoutAdjusted = false;

    @Override
    public void onPause() {
        super.onPause();

        // Both panels are hidden on pause, and onResume shows neither again; a tap on the stars or
        // effects button brings one back.
        starsScroll.setVisibility(View.GONE);

        effectsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static lastTapTime that TapListener keeps across all its instances.
        TapListener.lastTapTime = 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.change_back:
                // With two or more snapshots, it shows the second-to-last one and removes the
                // last, so history ends on the image now shown. Example: history [A, B, C] shows B
                // and becomes [A, B].
                if  (history.size() > 1) {
                    mainImageView.setImageBitmap(history.get(history.size() - 2));
                    history.remove(history.size() - 1 );
                } else if  (history.size() >= 0) {
                    // With exactly one snapshot, it returns to a fresh copy of the bitmap from
                    // SelectImageActivity (the unscaled source, not the one fitted on first focus)
                    // and resets the overlay. With none, only an info dialog appears.
                    if  (history.size() == 1) {
                        history.remove(history.size()-1);
                        originalBitmap = SelectImageActivity.selectedBitmap;
                        currentBitmap  = copyBitmap(originalBitmap);
                        mainImageView.setImageBitmap(currentBitmap);
                        resetEditor();
                    } else
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Info")
                                .setMessage("Edit photo with stars and stickers! Thanks")
                                .setPositiveButton("Ok", null)
                                .show();
                }
                break;

            case R.id.done:
                // Snapshots everything the editing layout currently draws, stores it as the newest
                // history step and as currentBitmap, shows it as the base image, then hides the
                // done button and overlay for the next edit.
                Bitmap doneImage = captureView(imageEditingLayout, true);
                mainImageView.setImageBitmap(doneImage);
                resetEditor();
                break;
            case R.id.save:
                // A confirmation dialog comes first. After a save, isSaved blocks another save
                // until resetEditor clears it on done or undo.
                if (!isSaved) {
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Save")
                            .setMessage("Are you sure you want to save it?\nIn " + getResources().getString(R.string.app_name) + " folder.")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Without the grant, storage access is requested with code 1,
                                    // and onRequestPermissionsResult finishes the save.
                                    // From Android 13, which never grants it, saving goes ahead.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || SelfieEditingActivity.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                        Bitmap rs = captureView(imageEditingLayout, false);
                                        saveBitmap(rs);
                                    } else {
                                        ActivityCompat.requestPermissions(SelfieEditingActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                } else
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Info")
                            .setMessage("You have already saved image!")
                            .setPositiveButton("Ok", null)
                            .show();
                break;
            case R.id.share:
                if(saveCount>=1) {
                    Uri uri = null;
                    Environment.getExternalStorageDirectory();
                    Intent share = new Intent("android.intent.action.SEND");
                    String text = "Take a "+getResources().getString(R.string.app_name)+" \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                    try {
                        uri = FileProvider.getUriForFile(this, "studio.example.provider", SelfieEditingActivity.this.savedFile);
                        share.setType("text/plain");
                        share.setType("image/*");
                        share.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                        share.putExtra("android.intent.extra.TEXT", text);
                        share.putExtra("android.intent.extra.STREAM", uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(Intent.createChooser(share, "Share Using: "));
                    // Sets the slide animation used for this switch to the chooser.
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Info")
                            .setMessage("Please edit and saved image then click on share!")
                            .setPositiveButton("Ok", null)
                            .show();
                }
                break;
        }
    }

    /**
     * The copy is a new mutable ARGB_8888 bitmap, so it can be drawn on without affecting the
     * source.
     */
    public final Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Returns the editor to its idle state after done or undo: hides the done button and the
     * overlay, puts the overlay 10 pixels right of and below the main image's translation, and
     * clears isSaved so the new state can be saved.
     */
    public final void resetEditor() {
        doneButton.clearAnimation();
        doneButton.setVisibility(View.GONE);
        selectedImageView.setTranslationX(mainImageView.getTranslationX() + 10);
        selectedImageView.setTranslationY(mainImageView.getTranslationY() + 10);
        selectedImageView.setVisibility(View.GONE);
        isSaved=false;
    }

    /**
     * Renders v through its drawing cache and copies the result (createBitmap, then copyBitmap),
     * so the returned bitmap stays valid after the cache is disabled and released. With saveStep
     * true, it also becomes the newest history entry and currentBitmap; save and the permission
     * callback pass false and leave history alone.
     */
    public final Bitmap captureView(View v, boolean saveStep) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap b = copyBitmap(Bitmap.createBitmap(v.getDrawingCache()));
        if (saveStep) {
            history.add(b);
            currentBitmap = b;
        }
        v.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Writes bmp as a JPEG at quality 100 into a folder named after the app under the public
     * Pictures directory. The file name is IMG_ followed by the current time in milliseconds.
     * savedFile points at the new path before writing, even if writing fails; only a successful
     * write increments saveCount and sets isSaved.
     */
    public void saveBitmap(Bitmap bmp) {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File newDir = new File(root+"/"+getResources().getString(R.string.app_name));
        if (!newDir.exists()) {
            // If the folder cannot be created, createNewFile throws and the catch below reports
            // the error.
            newDir.mkdirs();
        }
        long millis = System.currentTimeMillis();
        String fileName = "IMG_" + millis + ".jpg";
        savedFile = new File(newDir, fileName);
        try {
            savedFile.createNewFile();
            // try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(savedFile)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            saveCount++;
            isSaved=true;
            // Pressing Ok in the success dialog closes the editor, so a confirmed save ends this
            // editing session.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Success")
                    .setMessage("Image saved successfully!")
                    .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            // When an interstitial is loaded, closing waits for the callback
                            // registered through show(...), and another ad load starts after
                            // finish(). Otherwise the screen closes at once and loads a new ad.
                            if (AdManager.interstitialLoaded) {
                                AdManager.getInterstitial()
                                      .show(new AdListener() {
                                          public void onAdClosed() {
                                              finish();
                                              AdManager.loadInterstitial(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                                          }
                                      });
                            } else {
                                finish();
                                AdManager.loadInterstitial(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                            }
                        }
                    })
                    .show();
        } catch (Exception e){
            // Any failure, including a missing storage path or access, is logged and reported with
            // a short toast; saveCount and isSaved stay unchanged.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error! Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back asks for confirmation. Yes follows the same path as the save dialog: show the
     * interstitial if one is loaded and finish when it closes, otherwise finish at once, and start
     * a new interstitial load in both cases.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close " + getResources().getString(R.string.app_name) + "?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (AdManager.interstitialLoaded) {
                            AdManager.getInterstitial()
                                  .show(new AdListener() {
                                      public void onAdClosed() {
                                          finish();
                                          AdManager.loadInterstitial(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                                      }
                                  });
                        } else {
                            finish();
                            AdManager.loadInterstitial(getApplicationContext(), getApplicationContext().getResources().getString(R.string.admob_interstitial2));
                        }
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

}
