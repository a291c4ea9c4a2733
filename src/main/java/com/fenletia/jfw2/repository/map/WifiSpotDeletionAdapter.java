/*
 * Deletes WIFISPOTS rows by primary key for Room's delete path. The base adapter prepares the SQL
 * from createQuery() and calls bind() once per entity.
 */
package com.fenletia.jfw2.repository.map;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.wifi.spot.WifiSpots;

public final class WifiSpotDeletionAdapter extends EntityDeletionOrUpdateAdapter<WifiSpots> {
    public WifiSpotDeletionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `WIFISPOTS` WHERE `ID` = ?";
    }

    /**
     * Only the entity's ID is bound; the detail ID, provider, category and coordinates do not
     * affect which row is deleted.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, WifiSpots entity) {
        statement.bindLong(1, entity.getID());
    }
}
