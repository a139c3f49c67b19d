/*
 * Tests the Status and Scope parcel creators against parcels built by hand. Each object starts
 * with its length, followed by fields that each carry a header with the payload size and the field
 * id. field and object write placeholders and fill them in once the size is known. This lets the
 * tests write fields in any order and include ids the creators do not know.
 */
package db;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    // Writes one field: header (payload size << 16 | id), then the payload.
    private static void field(Parcel p, int id, Consumer<Parcel> payload) {
        int header = p.dataPosition();
        // Placeholder for the header, rewritten once the payload size is known. Example: an int
        // payload spans 4 bytes, so id 1 gets the header (4 << 16) | 1. Ids must fit in the low 16
        // bits.
        p.writeInt(0);
        payload.accept(p);
        int end = p.dataPosition();
        p.setDataPosition(header);
        p.writeInt(((end - header - 4) << 16) | id);
        p.setDataPosition(end);
    }

    // Writes the object's length before the fields, then rewinds for reading.
    private static Parcel object(Consumer<Parcel> fields) {
        Parcel p = Parcel.obtain();
        p.writeInt(0);
        fields.accept(p);
        int end = p.dataPosition();
        p.setDataPosition(0);
        // The length excludes the 4-byte length word itself. The second rewind leaves the parcel
        // at position 0 for the creator to read.
        p.writeInt(end - 4);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void statusReadsFieldsInAnyOrderAndSkipsUnknownIds() {
        Parcel p = object(o -> {
            field(o, 2, q -> q.writeString("Sign in required"));
            // Id 77 is not a Status field, so the creator must skip its payload by size to reach
            // the next field.
            field(o, 77, q -> q.writeString("from a newer version"));
            field(o, 1000, q -> q.writeInt(3));
            field(o, 1, q -> q.writeInt(4));
        });
        Status s = (Status) new StatusCreator().createFromParcel(p);
        assertEquals(3, s.versionCode);
        assertEquals(4, s.statusCode);
        assertEquals("Sign in required", s.statusMessage);
        // No field carried a pending intent, so it stays null.
        assertNull(s.pendingIntent);
        // Reading must stop exactly at the end of the object.
        assertEquals(p.dataSize(), p.dataPosition());
    }

    @Test
    public void scopeReadsVersionAndUri() {
        Parcel p = object(o -> {
            field(o, 1, q -> q.writeInt(1));
            field(o, 2, q -> q.writeString("profile"));
        });
        Scope s = (Scope) new ScopeCreator().createFromParcel(p);
        assertEquals(1, s.versionCode);
        assertEquals("profile", s.scopeUri);
    }
}
