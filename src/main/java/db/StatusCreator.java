/*
 * Rebuilds a Status from a field-tagged Parcel: after reading the object's end position it loops
 * over field headers, filling the status code from id 1, the message from id 2, the PendingIntent
 * from id 3 and the version code from id 1000, and skips any other id.
 */
package db;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import helpers.FontLoader;

import com.google.android.gms.common.api.Status;

/**
 * Parcelable.Creator for Status objects.
 */
public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = FontLoader.readObjectEnd(in);
        int versionCode = 0;
        String errorMessage = null;
        PendingIntent resolutionIntent = null;
        // Every field defaults to 0 or null when it is absent from the parcel.
        int statusCode = 0;

        while (in.dataPosition() < end) {
            int fieldHeader = in.readInt();
            // A header of 0x000203E8 masks to 0x03E8, which is id 1000, the version code.
            int fieldId = 65535 & fieldHeader;

            switch (fieldId) {
                case 1:
                    statusCode = FontLoader.readInt(in, fieldHeader);
                    break;
                case 2:
                    errorMessage = FontLoader.readString(in, fieldHeader);
                    break;
                case 3:
                    // Read the embedded PendingIntent
                    resolutionIntent = FontLoader.readParcelable(in, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 1000:
                    versionCode = FontLoader.readInt(in, fieldHeader);
                    break;
                default:
                    FontLoader.skipField(in, fieldHeader);
            }
        }

        FontLoader.ensureAtEnd(in, end);
        // Argument order differs from the field ids: the version code from id 1000 comes before
        // the status code from id 1.
        return new Status(versionCode, statusCode, errorMessage, resolutionIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
