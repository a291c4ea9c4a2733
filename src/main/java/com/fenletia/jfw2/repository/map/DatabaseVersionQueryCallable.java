package com.fenletia.jfw2.repository.map;

import android.database.Cursor;

import androidx.lifecycle.t0_2;

import java.util.concurrent.Callable;

import q1.v_2;
import q1.x_2;
import app.wifi.spot.DatabaseVersions;

/**
 * Reads one DATABASE_VERSIONS row through the column names ID, VERSION_CODE and LAST_UPDATED_AT.
 * NULL text columns become null strings.
 */
public final class DatabaseVersionQueryCallable implements Callable<DatabaseVersions> {
    public final MapPinDatabaseDaoImpl dao;
    public final x_2 statement;

    public DatabaseVersionQueryCallable(MapPinDatabaseDaoImpl dao, x_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public DatabaseVersions call() throws Exception {
        v_2 database = dao.database;
        x_2 query = this.statement;
        Cursor _cursor = d3.a_2.g(database, query, false);
        DatabaseVersions _result;
        try {
            int _cursorIndexOfId = t0_2.J(_cursor, "ID");
            int _cursorIndexOfVersionCode = t0_2.J(_cursor, "VERSION_CODE");
            int _cursorIndexOfLastUpdate = t0_2.J(_cursor, "LAST_UPDATED_AT");
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpVersionCode;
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
            // With no row, this throws q1.d_2 carrying the query text instead of returning null.
            if (_result == null) {
                throw new q1.d_2("Query returned empty result set: ".concat(query.a()));
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    /**
     * The statement lives as long as this callable so call() can run again. It is released only
     * when this object is finalized.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
