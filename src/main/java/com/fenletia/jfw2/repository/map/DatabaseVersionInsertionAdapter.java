package com.fenletia.jfw2.repository.map;

import app.wifi.spot.DatabaseVersions;
import u1.f_2;

public final class DatabaseVersionInsertionAdapter extends q1.e_2 {
    public DatabaseVersionInsertionAdapter(q1.v_2 __db) {
        super(__db, 1);
    }

    @Override
    public String b() {
        // There is no nullif here, so an ID of 0 is inserted as 0. A conflict aborts the
        // statement.
        return "INSERT OR ABORT INTO `DATABASE_VERSIONS` (`ID`,`VERSION_CODE`,`LAST_UPDATED_AT`) VALUES (?,?,?)";
    }

    @Override
    public void d(f_2 statement, Object value) {
        DatabaseVersions entity = (DatabaseVersions) value;
        statement.e0(1, entity.databaseVersionId);
        String versionCode = entity.versionCode;
        // A null versionCode or lastUpdate takes a separate branch from a set one.
        if (versionCode == null) {
            statement.r0(2);
        } else {
            statement.T(2, versionCode);
        }
        String lastUpdate = entity.lastUpdate;
        if (lastUpdate == null) {
            statement.r0(3);
        } else {
            statement.T(3, lastUpdate);
        }
    }
}
