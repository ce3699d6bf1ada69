// Stand-in for the image cropper's Parcelable crop result, carried in "CROP_IMAGE_EXTRA_RESULT".
package c.e.a.a;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class d_2 extends CropImageView.b_2 implements Parcelable {

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            d_2 result = new d_2();
            result.c = in.readParcelable(Bitmap.class.getClassLoader());
            result.d = in.readParcelable(Uri.class.getClassLoader());
            result.e = (Exception) in.readSerializable();
            return result;
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(c, flags);
        dest.writeParcelable(d, flags);
        dest.writeSerializable(e);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
