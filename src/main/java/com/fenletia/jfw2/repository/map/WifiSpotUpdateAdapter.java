/*
 * Overwrites a WIFISPOTS row, matched by the entity's ID, with all of the entity's fields. The
 * base adapter prepares the SQL from createQuery() and calls bind() per entity for the seven
 * placeholders.
 */
package com.fenletia.jfw2.repository.map;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.wifi.spot.WifiSpots;

public final class WifiSpotUpdateAdapter extends EntityDeletionOrUpdateAdapter<WifiSpots> {
    public WifiSpotUpdateAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement instead of resolving it some
        // other way.
        return "UPDATE OR ABORT `WIFISPOTS` SET `ID` = ?,`WIFISPOT_DETAIL_ID` = ?,`AREA_PROVIDER_ID` = ?,`AREA_CATEGORY` = ?,`LAT` = ?,`LNG` = ? WHERE `ID` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WifiSpots entity) {
        // The ID is bound both for SET (placeholder 1) and for WHERE (placeholder 7), so the
        // matched row keeps its ID. Placeholders 2 to 6 follow the SET column order.
        statement.bindLong(1, entity.getID());
        statement.bindLong(2, entity.getWifiSpotDetailId());
        statement.bindLong(3, entity.getAreaProviderId());
        statement.bindLong(4, entity.getAreaCategory());
        statement.bindDouble(5, entity.getLat());
        statement.bindDouble(6, entity.getLng());
        statement.bindLong(7, entity.getID());
    }
}
