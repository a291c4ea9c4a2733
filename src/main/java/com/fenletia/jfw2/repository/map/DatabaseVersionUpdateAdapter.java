package com.fenletia.jfw2.repository.map;

public final class DatabaseVersionUpdateAdapter extends q1.e_2 {
    public DatabaseVersionUpdateAdapter(q1.v_2 __db) {
        super(__db, 0);
    }

    @Override
    public String b() {
        // The trailing ? picks the row by its old ID, and the first may change it.
        return "UPDATE OR ABORT `DATABASE_VERSIONS` SET `ID` = ?,`VERSION_CODE` = ?,`LAST_UPDATED_AT` = ? WHERE `ID` = ?";
    }
}
