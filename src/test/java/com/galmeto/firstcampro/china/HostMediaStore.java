/*
 * Keeps media rows in memory, keyed by their content URI, and ties each row to a file under
 * external storage named by its RELATIVE_PATH and DISPLAY_NAME. A caller inserts a row, gets back
 * its row URI, then writes the bytes through openFile; update merges new values into the stored
 * row, query lists the rows under a URI, and delete drops the row together with its file. Every
 * method that touches the map holds the provider's lock, and openFile holds it only for the
 * lookup.
 */
package com.galmeto.firstcampro.china;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The host's media store: the provider behind content://media, which a device has and Robolectric
 * has not. An inserted row keeps its values, and its file is
 * external storage/RELATIVE_PATH/DISPLAY_NAME, as on a device (e.g. Pictures/Uliancloud/x.png).
 */
public class HostMediaStore extends ContentProvider {

    /**
     * LinkedHashMap keeps insertion order, so query returns rows in the order they were inserted.
     */
    private final Map<Uri, ContentValues> rows = new LinkedHashMap<>();
    /**
     * Ids start at 1 and only grow, so an id is not handed out again after its row is deleted.
     */
    private long nextId = 1;

    /** Registers the provider for this test. */
    public static void install() {
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Where a row's bytes are kept. */
    public static File fileOf(ContentValues values) {
        // Both RELATIVE_PATH and DISPLAY_NAME must be set, because java.io.File throws
        // NullPointerException for a null child name.
        return new File(new File(Environment.getExternalStorageDirectory(),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // For example, the first insert into a collection URI returns that URI with /1 appended,
        // and the second returns it with /2.
        Uri row = ContentUris.withAppendedId(uri, nextId++);
        // The values are copied, so later changes to the caller's ContentValues do not reach the
        // stored row.
        rows.put(row, new ContentValues(values));
        return row;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only an exact row URI matches, and selection is ignored, so a collection URI updates
        // nothing and returns 0.
        ContentValues row = rows.get(uri);
        if (row == null) {
            return 0;
        }
        // putAll merges, so keys missing from values keep their old values. A new RELATIVE_PATH or
        // DISPLAY_NAME changes where fileOf looks, but the bytes already written stay where they
        // are.
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = rows.remove(uri);
        // The row is removed even when the file cannot be deleted; in that case the method returns
        // 0.
        return row != null && fileOf(row).delete() ? 1 : 0;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        // Projection, selection and sort order are ignored: every cursor has these five columns,
        // and DATA is the absolute path built by fileOf.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA});
        for (Map.Entry<Uri, ContentValues> e : rows.entrySet()) {
            // This is a prefix match, so querying a collection URI lists every row inserted under
            // it.
            if (e.getKey().toString().startsWith(uri.toString())) {
                ContentValues v = e.getValue();
                // The _ID value is parsed back from the last path segment of the row URI.
                cursor.addRow(new Object[] {ContentUris.parseId(e.getKey()),
                        v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                        v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH),
                        v.getAsString(MediaStore.MediaColumns.MIME_TYPE), fileOf(v).getAbsolutePath()});
            }
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = rows.get(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row;
        // The lock covers only the map read, so the file is opened outside it.
        synchronized (this) {
            row = rows.get(uri);
        }
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = fileOf(row);
        // The parent folders are created first, so opening a new file under a folder that does not
        // exist yet still works. parseMode turns strings such as "w" or "rw" into the open flags.
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
