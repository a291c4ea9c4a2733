package com.fenletia.jfw2.repository.map;

import app.wifi.spot.WifiSpots;
import u1.f_2;

public final class WifiSpotInsertionAdapter extends q1.e_2 {
    public WifiSpotInsertionAdapter(q1.v_2 __db) {
        super(__db, 1);
    }

    @Override
    public String b() {
        // An ID of 0 is bound as NULL through nullif; other IDs are inserted as given.
        return "INSERT OR ABORT INTO `WIFISPOTS` (`ID`,`WIFISPOT_DETAIL_ID`,`AREA_PROVIDER_ID`,`AREA_CATEGORY`,`LAT`,`LNG`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void d(f_2 statement, Object value) {
        WifiSpots entity = (WifiSpots) value;
        statement.e0(1, entity.wifSpotId);
        statement.e0(2, entity.wifSpotDetailId);
        statement.e0(3, entity.areaProviderId);
        statement.e0(4, entity.areaCategory);
        // p0 takes the value first and the index second, the reverse of e0.
        statement.p0(entity.lat, 5);
        statement.p0(entity.lng, 6);
    }
}
