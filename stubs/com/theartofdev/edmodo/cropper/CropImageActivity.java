// Stand-in for the image cropper's screen, with no crop frame: the whole picture is the crop.
// With no source in its bundle it lets the user pick an image; it returns RESULT_OK with the
// image's uri, 204 with the error when the image can't be read, and RESULT_CANCELED on back.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;

import c.e.a.a.d_2;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle == null ? null : (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        if (source != null) {
            crop(source);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri uri) {
        d_2 result = new d_2();
        // This stub returns the source uri, unlike the library, which returns the uri of a newly
        // saved cropped file.
        result.d = uri;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (BitmapFactory.decodeStream(in) == null) {
                throw new IllegalArgumentException("Not an image: " + uri);
            }
        } catch (Exception e) {
            result.e = e;
        }
        setResult(result.e == null ? RESULT_OK : 204, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result));
        finish();
    }
}
