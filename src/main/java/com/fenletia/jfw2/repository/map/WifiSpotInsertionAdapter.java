/*
 * Inserts WifiSpots entities into WIFISPOTS for Room. The base adapter prepares the SQL from
 * createQuery() and calls bind() once per entity, filling six placeholders in the column order
 * given there.
 */
package com.fenletia.jfw2.repository.map;

import app.wifi.spot.WifiSpots;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WifiSpotInsertionAdapter extends EntityInsertionAdapter<WifiSpots> {
    public WifiSpotInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores an ID of 0 as NULL instead of 0. OR ABORT fails the statement on a
        // constraint conflict rather than replacing a row.
        return "INSERT OR ABORT INTO `WIFISPOTS` (`ID`,`WIFISPOT_DETAIL_ID`,`AREA_PROVIDER_ID`,`AREA_CATEGORY`,`LAT`,`LNG`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WifiSpots entity) {
        // Placeholders 1 to 4 take integer fields and 5 and 6 take latitude and longitude as
        // doubles, matching the column list order.
        statement.bindLong(1, entity.getID());
        statement.bindLong(2, entity.getWifiSpotDetailId());
        statement.bindLong(3, entity.getAreaProviderId());
        statement.bindLong(4, entity.getAreaCategory());
        statement.bindDouble(5, entity.getLat());
        statement.bindDouble(6, entity.getLng());
    }
}
