// Stand-in for the image cropper's crop options (not served on Maven Central): the guidelines
// mode `m` and two flags, passed to the crop activity as a Parcelable.
package c.h.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class f_2 implements Parcelable {
    public CropImageView.d_2 m;
    public boolean X;
    public boolean q;

    public f_2() {
    }

    /** Checks the options; throws IllegalArgumentException if they are not valid. */
    public void a() {
        if (m == null) {
            throw new IllegalArgumentException("Guidelines mode must be set");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m == null ? null : m.name());
        dest.writeInt(X ? 1 : 0);
        dest.writeInt(q ? 1 : 0);
    }

    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            f_2 options = new f_2();
            String mode = in.readString();
            options.m = mode == null ? null : CropImageView.d_2.valueOf(mode);
            options.X = in.readInt() != 0;
            options.q = in.readInt() != 0;
            return options;
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };
}
