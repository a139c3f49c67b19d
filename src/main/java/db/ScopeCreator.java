/*
 * Rebuilds a Scope from a field-tagged Parcel: after reading the object's end position it reads
 * field headers until that position, taking an int from id 1 and a string from id 2.
 */
package db;

import android.os.Parcel;
import android.os.Parcelable;

import helpers.FontLoader;

import com.google.android.gms.common.api.Scope;

/**
 * Parcelable.Creator for Scope objects.
 */
public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = FontLoader.readObjectEnd(in);
        // Fields absent from the parcel keep these defaults, 0 and null.
        int version = 0;
        String url = null;

        // The end is an absolute parcel position, so the loop stops before any data that follows
        // this object.
        while (in.dataPosition() < end) {
            int fieldHeader = in.readInt();
            // The low 16 bits of the header hold the field id
            int fieldId = 65535 & fieldHeader;

            switch (fieldId) {
                case 1:
                    version = FontLoader.readInt(in, fieldHeader);
                    break;
                case 2:
                    url = FontLoader.readString(in, fieldHeader);
                    break;
                // Unknown ids are skipped, so parcels carrying extra fields still parse.
                default:
                    FontLoader.skipField(in, fieldHeader);
            }
        }

        FontLoader.ensureAtEnd(in, end);
        return new Scope(version, url);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
