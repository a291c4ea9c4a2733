package com.fenletia.jfw2.repository.map;

public final class WifiSpotUpdateAdapter extends q1.e_2 {
    public WifiSpotUpdateAdapter(q1.v_2 __db) {
        super(__db, 0);
    }

    @Override
    public String b() {
        // The trailing ? picks the row by its old ID, and the first may change it.
        return "UPDATE OR ABORT `WIFISPOTS` SET `ID` = ?,`WIFISPOT_DETAIL_ID` = ?,`AREA_PROVIDER_ID` = ?,`AREA_CATEGORY` = ?,`LAT` = ?,`LNG` = ? WHERE `ID` = ?";
    }
}
