/*
 * Reads the WIFISPOTS row count for the DAO's countWifiSpots() as a deferred task. The DAO
 * acquires the COUNT(*) query and wraps this object in an RxJava Single. The query then runs on
 * the subscribing thread each time call() is invoked.
 */
package com.fenletia.jfw2.repository.map;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Structured like DatabaseVersionCountCallable; it is kept as its own class so each Single owns
 * its own statement.
 */
public final class WifiSpotCountCallable implements Callable<Integer> {
    public final MapPinDatabaseDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public WifiSpotCountCallable(MapPinDatabaseDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() throws Exception {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery query = this.statement;
        // The query runs outside any transaction, and the finally block closes the cursor even
        // when reading throws.
        Cursor _cursor = DBUtil.query(database, query, false, null);
        Integer _tmp;
        try {
            // With no row the count is 0; otherwise it comes from the first column, e.g. 42 spots
            // yield 42.
            if (_cursor.moveToFirst()) {
                _tmp = _cursor.getInt(0);
            } else {
                _tmp = 0;
            }
            if (_tmp == null) {
                throw new java.util.NoSuchElementException("Query returned empty result set: ".concat(query.getSql()));
            }
        } finally {
            _cursor.close();
        }
        return _tmp;
    }

    /**
     * Release back to Room's query pool happens only at finalization, so the statement stays bound
     * for every call() on this object.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
