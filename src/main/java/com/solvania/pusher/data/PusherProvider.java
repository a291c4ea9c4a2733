package com.solvania.pusher.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import pusher.store.PusherDbHelper;
import pusher.store.Table2;

/**
 * Serves the tables of pusher.db as content://<package>.pusher/<table>[/<id>]. An insert on a row
 * uri (t_users/1) writes that row, keeping the columns it does not name.
 */
public final class PusherProvider extends ContentProvider {
    private PusherDbHelper dbHelper;
    private UriMatcher matcher;

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".pusher";
    }

    @Override
    public boolean onCreate() {
        dbHelper = new PusherDbHelper(getContext());
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = getAuthority(getContext());
        for (Table2 table : Table2.values()) {
            matcher.addURI(authority, table.tableName, table.dirCode);
            matcher.addURI(authority, table.tableName + "/#", table.itemCode);
        }
        return true;
    }

    private Table2 table(Uri uri) {
        int code = matcher.match(uri);
        for (Table2 table : Table2.values()) {
            if (table.dirCode == code || table.itemCode == code) return table;
        }
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    private static boolean isItem(Table2 table, Uri uri) {
        return !table.tableName.equals(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Table2 table = table(uri);
        if (isItem(table, uri)) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
        }
        return dbHelper.getReadableDatabase().query(table.tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        Table2 table = table(uri);
        return isItem(table, uri) ? table.itemMimeType : table.dirMimeType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Table2 table = table(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (!isItem(table, uri)) {
            return ContentUris.withAppendedId(uri, db.insertOrThrow(table.tableName, null, values));
        }
        String[] args = {String.valueOf(ContentUris.parseId(uri))};
        ContentValues row = new ContentValues(values);
        row.remove("_id");
        if (db.update(table.tableName, row, "_id = ?", args) == 0) {
            row.put("_id", ContentUris.parseId(uri));
            db.insertOrThrow(table.tableName, null, row);
        }
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Table2 table = table(uri);
        if (isItem(table, uri)) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
        }
        return dbHelper.getWritableDatabase().delete(table.tableName, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Table2 table = table(uri);
        if (isItem(table, uri)) {
            selection = "_id = ?";
            selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
        }
        return dbHelper.getWritableDatabase().update(table.tableName, values, selection, selectionArgs);
    }
}
