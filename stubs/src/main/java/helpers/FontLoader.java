// Stand-in for the play-services parcel reader. Layout: an int byte length of the fields, then each field as an int
// header (id in the low 16 bits, payload byte size in the high 16 bits) followed by its payload in Parcel's own format.
package helpers;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class FontLoader {
    private FontLoader() {
    }

    public static int readObjectEnd(Parcel in) {
        int length = in.readInt();
        return in.dataPosition() + length;
    }

    /**
     * Unlike play-services, these readers ignore the header's size, so there is no size check and
     * no null for a zero-size field.
     */
    public static int readInt(Parcel in, int header) {
        return in.readInt();
    }

    public static String readString(Parcel in, int header) {
        return in.readString();
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        return creator.createFromParcel(in);
    }

    public static void skipField(Parcel in, int header) {
        in.setDataPosition(in.dataPosition() + (header >>> 16));
    }

    public static void ensureAtEnd(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Read to " + in.dataPosition() + ", object ends at " + end);
        }
    }
}
