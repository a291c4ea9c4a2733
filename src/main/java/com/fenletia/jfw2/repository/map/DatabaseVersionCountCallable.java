package com.fenletia.jfw2.repository.map;

import android.database.Cursor;

import java.util.concurrent.Callable;

import q1.v_2;
import q1.x_2;

/**
 * Runs the COUNT query passed in, and a cursor with no row gives 0. The statement is not released
 * in call(), so repeated calls reuse it until finalize().
 */
public final class DatabaseVersionCountCallable implements Callable<Integer> {
    public final MapPinDatabaseDaoImpl dao;
    public final x_2 statement;

    public DatabaseVersionCountCallable(MapPinDatabaseDaoImpl dao, x_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() throws Exception {
        v_2 database = dao.database;
        x_2 query = this.statement;
        Cursor _cursor = d3.a_2.g(database, query, false);
        Integer _tmp;
        try {
            if (_cursor.moveToFirst()) {
                _tmp = _cursor.getInt(0);
            } else {
                _tmp = 0;
            }
            if (_tmp == null) {
                throw new q1.d_2("Query returned empty result set: ".concat(query.a()));
            }
        } finally {
            _cursor.close();
        }
        return _tmp;
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
