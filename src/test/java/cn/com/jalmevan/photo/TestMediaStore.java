/*
 * Keeps a single images table in a static in-memory SQLite database.
 * Robolectric.setupContentProvider must run first, because onCreate creates that database. Both
 * query forms read the same table whatever the Uri. The write methods do nothing, so rows arrive
 * only through addImage.
 */
package cn.com.jalmevan.photo;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * The device's MediaStore for the photo tests: its images table in an in-memory SQLite database,
 * queried the way the media provider takes a query (selection, sort and limit, in a bundle or as
 * arguments).
 */
public class TestMediaStore extends ContentProvider {

    /**
     * Static so the static addImage can reach the database made by the registered instance. Each
     * onCreate replaces it with a new empty one.
     */
    private static SQLiteDatabase db;

    public static void addImage(String path, String mimeType, long dateModified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, dateModified);
        // The MediaStore constants used as keys are "_data", "mime_type" and "date_modified",
        // which match the columns created in onCreate.
        db.insert("images", null, values);
    }

    @Override
    public boolean onCreate() {
        // Passing null to create gives an in-memory database that is discarded when closed.
        db = SQLiteDatabase.create(null);
        // _id INTEGER PRIMARY KEY lets SQLite assign row ids on each insert.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal cancellationSignal) {
        // A null bundle is treated as empty: no selection, no sort and no limit.
        Bundle a = args == null ? new Bundle() : args;
        String sort = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] columns = a.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        // A raw SQL sort takes precedence. Otherwise columns {date_modified} with a descending
        // direction become "date_modified DESC". A missing direction reads as 0, which is
        // ascending, and gives "ASC".
        if (sort == null && columns != null) {
            boolean desc = a.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
                    == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            sort = TextUtils.join(",", columns) + (desc ? " DESC" : " ASC");
        }
        String limit = null;
        if (a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            // SQLite accepts "offset,count" as a LIMIT. For example offset 20 with limit 10 gives
            // "20,10", and a missing offset counts as 0.
            limit = a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + "," + a.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        return db.query("images", projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, sort, limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The older query signature passes its arguments straight to SQLite.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts through the resolver are dropped and return null; test rows go through addImage.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
