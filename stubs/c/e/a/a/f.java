// Stand-in for the image cropper's Parcelable crop options. The stand-in crops nothing, so it has
// no options to hold or check.
package c.e.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public class f implements Parcelable {

    public static final Creator<f> CREATOR = new Creator<f>() {
        @Override
        public f createFromParcel(Parcel in) {
            return new f();
        }

        @Override
        public f[] newArray(int size) {
            return new f[size];
        }
    };

    /** Checks the options; there are none to check. */
    public void a() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
