/*
 * Inserts DatabaseVersions entities into DATABASE_VERSIONS for Room. The base adapter prepares the
 * SQL from createQuery() and calls bind() once per entity, filling placeholders 1 to 3 in the
 * column order of that SQL.
 */
package com.fenletia.jfw2.repository.map;

import app.wifi.spot.DatabaseVersions;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DatabaseVersionInsertionAdapter extends EntityInsertionAdapter<DatabaseVersions> {
    public DatabaseVersionInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a row that already has this ID, fail the
        // statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `DATABASE_VERSIONS` (`ID`,`VERSION_CODE`,`LAST_UPDATED_AT`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, DatabaseVersions entity) {
        statement.bindLong(1, entity.getID());
        String versionCode = entity.getVersionCode();
        // Placeholder 2 is VERSION_CODE; a null value is bound explicitly as SQL NULL rather than
        // passed to bindString.
        if (versionCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, versionCode);
        }
        String lastUpdate = entity.getLastUpdate();
        // Placeholder 3 is LAST_UPDATED_AT, handled the same way, so either string column may be
        // stored as NULL.
        if (lastUpdate == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, lastUpdate);
        }
    }
}
