/*
 * Rewrites a DATABASE_VERSIONS row, matched by the entity's ID, with all of that entity's fields.
 * The base adapter prepares the SQL from createQuery() and calls bind() per entity, filling the
 * four placeholders in order.
 */
package com.fenletia.jfw2.repository.map;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.wifi.spot.DatabaseVersions;

public final class DatabaseVersionUpdateAdapter extends EntityDeletionOrUpdateAdapter<DatabaseVersions> {
    public DatabaseVersionUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `DATABASE_VERSIONS` SET `ID` = ?,`VERSION_CODE` = ?,`LAST_UPDATED_AT` = ? WHERE `ID` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, DatabaseVersions entity) {
        // Placeholder 1 (SET ID) and placeholder 4 (WHERE ID) take the same value, so the row is
        // found by its current ID and the ID itself stays the same.
        statement.bindLong(1, entity.getID());
        statement.bindString(2, entity.getVersionCode());
        statement.bindString(3, entity.getLastUpdate());
        statement.bindLong(4, entity.getID());
    }
}
