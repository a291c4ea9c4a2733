package com.fenletia.jfw2.repository.map;

public final class WifiSpotDeletionAdapter extends q1.e_2 {
    public WifiSpotDeletionAdapter(q1.v_2 __db) {
        super(__db, 0);
    }

    @Override
    public String b() {
        // Matches by ID only; no other column is compared.
        return "DELETE FROM `WIFISPOTS` WHERE `ID` = ?";
    }
}
