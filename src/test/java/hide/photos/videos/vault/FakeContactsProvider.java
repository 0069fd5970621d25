package hide.photos.videos.vault;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/** Test helper: plays the phone's contacts provider ("com.android.contacts") for HideContactActivity. */
public class FakeContactsProvider extends ContentProvider {
    /** The phone book: lookup key, name, then the numbers. */
    public final List<String[]> people = new ArrayList<>();
    public final List<Uri> deleted = new ArrayList<>();
    public final List<Uri> insertedInto = new ArrayList<>();
    public final List<ContentValues> inserted = new ArrayList<>();
    /** Refuses writes, as the provider does without the write permission. */
    public boolean readOnly;

    @Override public boolean onCreate() { return true; }

    /** A picked contact (contacts/KEY), or the numbers of the contact whose lookup key is asked for. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        boolean numbers = uri.equals(Phone.CONTENT_URI) && "lookup=?".equals(selection);
        MatrixCursor cursor = new MatrixCursor(numbers ? new String[]{"data1"} : new String[]{"lookup", "display_name", "has_phone_number"});
        for (String[] p : people) {
            if (numbers && p[0].equals(args[0])) for (int i = 2; i < p.length; i++) cursor.addRow(new Object[]{p[i]});
            if (!numbers && p[0].equals(uri.getLastPathSegment())) cursor.addRow(new Object[]{p[0], p[1], p.length > 2 ? "1" : "0"});
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        deleted.add(uri);
        return people.removeIf(p -> p[0].equals(uri.getLastPathSegment())) ? 1 : 0;
    }

    /** applyBatch's inserts land here; the returned id is what back references read. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (readOnly) throw new SecurityException("Permission Denial: writing contacts");
        insertedInto.add(uri);
        inserted.add(values);
        return ContentUris.withAppendedId(uri, 40 + inserted.size());
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

    @Override public String getType(Uri uri) { return null; }
}
