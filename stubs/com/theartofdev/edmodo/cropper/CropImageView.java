// Stand-in for the image cropper's view: only its crop result is used here.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropImageView {

    /** The crop result: the cropped bitmap, or the uri of the image, or the error. */
    public static class b_2 {
        public Bitmap c;
        public Uri d;
        public Exception e;
    }
}
