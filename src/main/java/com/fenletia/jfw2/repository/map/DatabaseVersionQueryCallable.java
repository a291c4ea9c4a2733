/*
 * Loads one DatabaseVersions row as a deferred task that an RxJava Single wraps. The DAO supplies
 * a pre-bound "SELECT * ... LIMIT 1" query. call() maps the first row to an entity by column name,
 * and finalize() returns the query to Room's pool.
 */
package com.fenletia.jfw2.repository.map;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.wifi.spot.DatabaseVersions;

public final class DatabaseVersionQueryCallable implements Callable<DatabaseVersions> {
    public final MapPinDatabaseDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DatabaseVersionQueryCallable(MapPinDatabaseDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public DatabaseVersions call() throws Exception {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery query = this.statement;
        Cursor _cursor = DBUtil.query(database, query, false, null);
        DatabaseVersions _result;
        try {
            // Columns are found by name, not by position, so a SELECT * whose column order differs
            // still maps correctly. A missing column makes these lookups throw before any row is
            // read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VERSION_CODE");
            int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_UPDATED_AT");
            // Only the first row is used; with the DAO's LIMIT 1 there is never more than one.
            if (_cursor.moveToFirst()) {
                // ID is read as a plain int with no null check, so a NULL ID would come back as 0.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpVersionCode;
                // Both text columns are checked with isNull first, so a NULL VERSION_CODE or
                // LAST_UPDATED_AT becomes a null field instead of a read error.
                if (_cursor.isNull(_cursorIndexOfVersionCode)) {
                    _tmpVersionCode = null;
                } else {
                    _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
                }
                String _tmpLastUpdate;
                if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
                    _tmpLastUpdate = null;
                } else {
                    _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
                }
                _result = new DatabaseVersions(_tmpId, _tmpVersionCode, _tmpLastUpdate);
            } else {
                _result = null;
            }
            // With no row, this throws NoSuchElementException carrying the query text instead of returning null.
            if (_result == null) {
                throw new java.util.NoSuchElementException("Query returned empty result set: ".concat(query.getSql()));
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    /**
     * The statement is released only at finalization, so the same bound query serves every call()
     * on this instance.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
