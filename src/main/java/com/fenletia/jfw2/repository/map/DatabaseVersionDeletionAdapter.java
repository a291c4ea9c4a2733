/*
 * Deletes DATABASE_VERSIONS rows by primary key for Room's entity delete path. The base adapter
 * prepares the SQL from createQuery() and calls bind() once for each entity passed to it.
 */
package com.fenletia.jfw2.repository.map;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.wifi.spot.DatabaseVersions;

public final class DatabaseVersionDeletionAdapter extends EntityDeletionOrUpdateAdapter<DatabaseVersions> {
    public DatabaseVersionDeletionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `DATABASE_VERSIONS` WHERE `ID` = ?";
    }

    /**
     * Only the entity's ID fills the single placeholder, so its other fields have no effect on
     * which row is removed.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, DatabaseVersions entity) {
        statement.bindLong(1, entity.getID());
    }
}
