/*
 * Implements the map-pin DAO over a RoomDatabase. Spot reads go through readSpots(), which scans a
 * WIFISPOTS-first query twice. It collects detail IDs, has loadWifiSpotDetails() fetch those
 * details, and that method in turn has loadAreaProviders() fetch the providers the details
 * reference. It then assembles spot-with-detail objects. The Single-returning methods defer their
 * query until subscription, either through the callable classes or a lambda. getSize(),
 * getWifiSpotsInBounds() and getWifiSpotsNearestWithLimit() run at once on the caller's thread.
 */
package com.fenletia.jfw2.repository.map;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import app.wifi.spot.AreaProviders;
import app.wifi.spot.DatabaseVersions;
import app.wifi.spot.WifSpotDetails;
import app.wifi.spot.WifSpotDetailsAndAreaProviders;
import app.wifi.spot.WifiSpots;
import app.wifi.spot.WifiSpotsAndWifSpotDetails;

public final class MapPinDatabaseDaoImpl implements MapPinDatabaseDao {
    /**
     * The shared database handle; the callable classes read it from here when they run.
     */
    public final RoomDatabase database;

    public MapPinDatabaseDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        new WifiSpotInsertionAdapter(__db);
        new DatabaseVersionInsertionAdapter(__db);
        new WifiSpotDeletionAdapter(__db);
        new DatabaseVersionDeletionAdapter(__db);
        new WifiSpotUpdateAdapter(__db);
        new DatabaseVersionUpdateAdapter(__db);
    }

    @Override
    public Single<List<WifiSpotsAndWifSpotDetails>> getAllWifiSpots() {
        // The query is acquired inside the lambda, so each subscription gets a fresh statement
        // that readSpots() then releases.
        return Single.fromCallable(() -> readSpots(RoomSQLiteQuery.acquire(FETCH_ALL, 0)));
    }

    @Override
    public Single<List<WifiSpotsAndWifSpotDetails>> getAllAreaProviders() {
        // Goes through readSpots(), which reads columns 0 to 5 by position as the WIFISPOTS
        // fields; this query therefore selects wifispots.* first.
        return Single.fromCallable(() -> readSpots(RoomSQLiteQuery.acquire("SELECT wifispots.*, wifispot_details.*, area_providers.* FROM WIFISPOT_DETAILS INNER JOIN WIFISPOTS ON WIFISPOT_DETAILS.id = WIFISPOTS.WIFISPOT_DETAIL_ID INNER JOIN AREA_PROVIDERS ON WIFISPOT_DETAILS.AREA_PROVIDER_ID = AREA_PROVIDERS.ID", 0)));
    }

    @Override
    public Single<Integer> list() {
        // Counts DATABASE_VERSIONS rows through DatabaseVersionCountCallable, which yields 0 for
        // an empty result.
        final String _sql = "SELECT COUNT(*) FROM DATABASE_VERSIONS";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new DatabaseVersionCountCallable(this, _statement));
    }

    @Override
    public Single<Integer> countWifiSpots() {
        // Same pattern as list(), but for WIFISPOTS; getSize() returns the same count
        // synchronously.
        final String _sql = "SELECT COUNT(*) FROM WIFISPOTS";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new WifiSpotCountCallable(this, _statement));
    }

    @Override
    public Single<DatabaseVersions> count() {
        // LIMIT 1 bounds the result to one row. The callable throws NoSuchElementException when
        // the table is empty, so the Single fails rather than emitting null.
        final String _sql = "SELECT * FROM DATABASE_VERSIONS LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new DatabaseVersionQueryCallable(this, _statement));
    }

    @Override
    public List<WifiSpotsAndWifSpotDetails> getWifiSpotsInBounds(final double minLat, double minLng,
                                                                      double maxLat, double maxLng) {
        // BETWEEN is inclusive at both ends, so spots exactly on the box edge are returned. The
        // join columns after the first six are selected but only positions 0 to 5 are read by
        // readSpots().
        final String _sql = "SELECT main.WIFISPOTS.ID,\n       main.WIFISPOTS.WIFISPOT_DETAIL_ID,\n       main.WIFISPOTS.AREA_PROVIDER_ID,\n       main.WIFISPOTS.AREA_CATEGORY,\n       main.WIFISPOTS.LAT,\n       main.WIFISPOTS.LNG,\n       main.WIFISPOT_DETAILS.AREA_PROVIDER_ID,\n       main.WIFISPOT_DETAILS.NAME_BY_LANG,\n       main.AREA_PROVIDERS.AREA_SIGN,\n       main.AREA_PROVIDERS.SSID,\n       main.AREA_PROVIDERS.BUSINESS_CATEGORY,\n       main.AREA_PROVIDERS.DISPLAY_USAGE_LIMIT_BY_LANG\nFROM WIFISPOTS\n         INNER JOIN WIFISPOT_DETAILS ON WIFISPOTS.WIFISPOT_DETAIL_ID = WIFISPOT_DETAILS.ID\n         INNER JOIN AREA_PROVIDERS ON WIFISPOT_DETAILS.AREA_PROVIDER_ID = AREA_PROVIDERS.ID\nWHERE (main.WIFISPOTS.LAT BETWEEN ? AND ?)\n       AND (main.WIFISPOTS.LNG BETWEEN ? AND ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Placeholders follow the SQL, not the parameter list: LAT takes (minLat, maxLat) at 1 and
        // 2, and LNG takes (minLng, maxLng) at 3 and 4. With minLat greater than maxLat, BETWEEN
        // matches nothing and the list is empty.
        _statement.bindDouble(_argIndex, minLat);
        _argIndex = 2;
        _statement.bindDouble(_argIndex, maxLat);
        _argIndex = 3;
        _statement.bindDouble(_argIndex, minLng);
        _argIndex = 4;
        _statement.bindDouble(_argIndex, maxLng);
        return readSpots(_statement);
    }

    /** Runs a query whose first six columns are the WIFISPOTS columns and loads each spot's detail and provider. */
    private List<WifiSpotsAndWifSpotDetails> readSpots(final RoomSQLiteQuery _statement) {
        // The whole read is one transaction, so both cursor passes and the nested detail and
        // provider queries see the same data. It must not be called from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true, null);
            try {
                final LongSparseArray<WifSpotDetailsAndAreaProviders> _collectionWifSpotDetailId = new LongSparseArray<>();
                // First pass: column 1 (WIFISPOT_DETAIL_ID) of every row becomes a key with a null
                // value. Duplicates collapse, so ten spots sharing two details trigger a lookup of
                // only two IDs.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(1);
                    _collectionWifSpotDetailId.put(_tmpKey, null);
                }
                // The cursor is rewound to before the first row so the second pass can read every
                // row again.
                _cursor.moveToPosition(-1);
                // This fills each collected key with its detail and provider. A detail ID with no
                // WIFISPOT_DETAILS row keeps a null value, so that spot gets a null detail.
                loadWifiSpotDetails(_collectionWifSpotDetailId);
                final ArrayList<WifiSpotsAndWifSpotDetails> _result = new ArrayList<WifiSpotsAndWifSpotDetails>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final WifiSpotsAndWifSpotDetails _item;
                    final int _tmpWifSpotId;
                    // Columns 0 to 5 are read by position and must be, in order, ID,
                    // WIFISPOT_DETAIL_ID, AREA_PROVIDER_ID, AREA_CATEGORY, LAT and LNG.
                    _tmpWifSpotId = _cursor.getInt(0);
                    final int _tmpWifSpotDetailId;
                    _tmpWifSpotDetailId = _cursor.getInt(1);
                    final int _tmpAreaProviderId;
                    _tmpAreaProviderId = _cursor.getInt(2);
                    final int _tmpAreaCategory;
                    _tmpAreaCategory = _cursor.getInt(3);
                    final double _tmpLat;
                    _tmpLat = _cursor.getDouble(4);
                    final double _tmpLng;
                    _tmpLng = _cursor.getDouble(5);
                    final WifiSpots _tmpWifiSpots;
                    _tmpWifiSpots = new WifiSpots(_tmpWifSpotId, _tmpWifSpotDetailId, _tmpAreaProviderId, _tmpAreaCategory, _tmpLat, _tmpLng);
                    final WifSpotDetailsAndAreaProviders _tmpWifSpotDetail;
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(1);
                    // The detail is looked up with the same column 1 value used as the key in the
                    // first pass.
                    _tmpWifSpotDetail = _collectionWifSpotDetailId.get(_tmpKey_1);
                    _item = new WifiSpotsAndWifSpotDetails(_tmpWifiSpots,_tmpWifSpotDetail);
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row is built; an exception
                // before this point ends the transaction without it.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The statement passed in is released here on every path, so callers must hand in
                // a freshly acquired query and not reuse it afterwards.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<WifiSpotsAndWifSpotDetails> getWifiSpotsNearestWithLimit(final double minLat, double minLng, double maxLat, double maxLng, double centerLat, double centerLng, int limit) {
        // Rows are ordered by squared planar distance in degrees from the centre, with no square
        // root or earth curvature. For a centre of (35.0, 139.0), a spot at (35.1, 139.2) scores
        // 0.01 + 0.04 = 0.05 and sorts before one at (35.3, 139.0), which scores 0.09.
        final String _sql = "SELECT main.WIFISPOTS.ID,\n       main.WIFISPOTS.WIFISPOT_DETAIL_ID,\n       main.WIFISPOTS.AREA_PROVIDER_ID,\n       main.WIFISPOTS.AREA_CATEGORY,\n       main.WIFISPOTS.LAT,\n       main.WIFISPOTS.LNG,\n       main.WIFISPOT_DETAILS.AREA_PROVIDER_ID,\n       main.WIFISPOT_DETAILS.NAME_BY_LANG,\n       main.AREA_PROVIDERS.AREA_SIGN,\n       main.AREA_PROVIDERS.SSID,\n       main.AREA_PROVIDERS.BUSINESS_CATEGORY,\n       main.AREA_PROVIDERS.DISPLAY_USAGE_LIMIT_BY_LANG\nFROM WIFISPOTS\n         INNER JOIN WIFISPOT_DETAILS ON WIFISPOTS.WIFISPOT_DETAIL_ID = WIFISPOT_DETAILS.ID\n         INNER JOIN AREA_PROVIDERS ON WIFISPOT_DETAILS.AREA_PROVIDER_ID = AREA_PROVIDERS.ID\nWHERE (main.WIFISPOTS.LAT BETWEEN ? AND ?)\n       AND (main.WIFISPOTS.LNG BETWEEN ? AND ?)\nORDER BY ((main.WIFISPOTS.LAT - ?) * (main.WIFISPOTS.LAT - ?)          + (main.WIFISPOTS.LNG - ?) * (main.WIFISPOTS.LNG - ?))\nLIMIT ?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
            int _argIndex = 1;
            // Placeholders 1 to 4 bind the box as in getWifiSpotsInBounds(). Placeholders 5 to 8
            // repeat centerLat and centerLng because each difference appears twice in the product.
            _statement.bindDouble(_argIndex, minLat);
            _argIndex = 2;
            _statement.bindDouble(_argIndex, maxLat);
            _argIndex = 3;
            _statement.bindDouble(_argIndex, minLng);
            _argIndex = 4;
            _statement.bindDouble(_argIndex, maxLng);
            _argIndex = 5;
            _statement.bindDouble(_argIndex, centerLat);
            _argIndex = 6;
            _statement.bindDouble(_argIndex, centerLat);
            _argIndex = 7;
            _statement.bindDouble(_argIndex, centerLng);
            _argIndex = 8;
            _statement.bindDouble(_argIndex, centerLng);
            _argIndex = 9;
            // The limit is bound as an integer. In SQLite, a negative LIMIT means no limit, and 0
            // returns no rows.
            _statement.bindLong(_argIndex, limit);
        return readSpots(_statement);
    }

    /**
     * Replaces each key's value in the given map with the AREA_PROVIDERS row of that ID. Keys with
     * no matching row keep their current value, null when called from loadWifiSpotDetails().
     */
    public void loadAreaProviders(
            final LongSparseArray<AreaProviders> _map) {
        // An empty key set issues no query, which also avoids building an empty IN () list.
        if (_map.size() == 0) {
            return;
        }
        // Large key sets are loaded in chunks of 999 keys
        if (_map.size() > 999) {
            LongSparseArray<AreaProviders> _tmpInnerMap = new LongSparseArray<>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadAreaProviders(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadAreaProviders(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        // One ? is appended per key, e.g. three keys give IN (?,?,?), and the keys are bound at
        // 1..n in map order.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `ID`,`SSID`,`BUSINESS_CATEGORY`,`AREA_SIGN`,`DISPLAY_USAGE_LIMIT_BY_LANG` FROM `AREA_PROVIDERS` WHERE `ID` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ID");
            // Without an ID column the map is left as it is; the cursor is still closed by the
            // finally block.
            if (_itemKeyIndex == (-1)) {
                return;
            }
            // Fixed positions match the explicit column list in the SELECT above.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSsid = 1;
            final int _cursorIndexOfBusinessCategory = 2;
            final int _cursorIndexOfAreaSign = 3;
            final int _cursorIndexOfDisplayUsageLimitByLang = 4;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose ID is not a requested key are skipped, so only requested keys are
                // ever written.
                if (_map.indexOfKey(_tmpKey) < 0) {
                    continue;
                }
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpSsid;
                if (_cursor.isNull(_cursorIndexOfSsid)) {
                    _tmpSsid = null;
                } else {
                    _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
                }
                final int _tmpBusinessCategory;
                _tmpBusinessCategory = _cursor.getInt(_cursorIndexOfBusinessCategory);
                final String _tmpAreaSign;
                if (_cursor.isNull(_cursorIndexOfAreaSign)) {
                    _tmpAreaSign = null;
                } else {
                    _tmpAreaSign = _cursor.getString(_cursorIndexOfAreaSign);
                }
                final String _tmpDisplayUsageLimitByLang;
                if (_cursor.isNull(_cursorIndexOfDisplayUsageLimitByLang)) {
                    _tmpDisplayUsageLimitByLang = null;
                } else {
                    _tmpDisplayUsageLimitByLang = _cursor.getString(_cursorIndexOfDisplayUsageLimitByLang);
                }
                final AreaProviders _tmpRelation;
                _tmpRelation = new AreaProviders(_tmpId, _tmpSsid, _tmpBusinessCategory, _tmpAreaSign, _tmpDisplayUsageLimitByLang);
                // Each result row overwrites the null placeholder for its key; a second row with
                // the same ID would replace the first.
                _map.put(_tmpKey, _tmpRelation);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same chunked IN-list loading as loadAreaProviders(), but for WIFISPOT_DETAILS. Each found
     * detail is paired with its area provider, so one call issues one detail query per chunk plus
     * the provider queries.
     */
    public void loadWifiSpotDetails(
            final LongSparseArray<WifSpotDetailsAndAreaProviders> _map) {
        // Nothing to load means no query and no nested provider lookup.
        if (_map.size() == 0) {
            return;
        }
        // Large key sets are loaded in chunks of 999 keys
        if (_map.size() > 999) {
            LongSparseArray<WifSpotDetailsAndAreaProviders> _tmpInnerMap = new LongSparseArray<>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadWifiSpotDetails(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadWifiSpotDetails(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `ID`,`AREA_PROVIDER_ID`,`NAME_BY_LANG` FROM `WIFISPOT_DETAILS` WHERE `ID` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Same single-statement pattern as loadAreaProviders(), selecting ID, AREA_PROVIDER_ID and
        // NAME_BY_LANG in that order.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ID");
            if (_itemKeyIndex == (-1)) {
                return;
            }
            final LongSparseArray<AreaProviders> _collectionAreaProviderId = new LongSparseArray<>();
            // First pass: distinct AREA_PROVIDER_IDs from column 1 are collected so that all
            // providers for this chunk load in one batch.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(1);
                _collectionAreaProviderId.put(_tmpKey, null);
            }
            // Rewinding lets the second pass revisit every detail row after the providers are
            // loaded.
            _cursor.moveToPosition(-1);
            loadAreaProviders(_collectionAreaProviderId);
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfAreaProviderId = 1;
            final int _cursorIndexOfNameByLang = 2;
            while (_cursor.moveToNext()) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                // Only requested detail IDs are filled in; other rows are skipped.
                if (_map.indexOfKey(_tmpKey_1) < 0) {
                    continue;
                }
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAreaProviderId;
                _tmpAreaProviderId = _cursor.getInt(_cursorIndexOfAreaProviderId);
                final String _tmpNameByLang;
                if (_cursor.isNull(_cursorIndexOfNameByLang)) {
                    _tmpNameByLang = null;
                } else {
                    _tmpNameByLang = _cursor.getString(_cursorIndexOfNameByLang);
                }
                final WifSpotDetails _tmpWifSpotDetails;
                _tmpWifSpotDetails = new WifSpotDetails(_tmpId, _tmpAreaProviderId, _tmpNameByLang);
                final AreaProviders _tmpRelation_1;
                // The provider is looked up by the same column 1 value collected in the first
                // pass; a missing provider row leaves it null in the pair.
                _tmpRelation_1 = _collectionAreaProviderId.get(_cursor.getLong(_cursorIndexOfAreaProviderId));
                final WifSpotDetailsAndAreaProviders _item_1;
                _item_1 = new WifSpotDetailsAndAreaProviders(_tmpWifSpotDetails,_tmpRelation_1);
                _map.put(_tmpKey_1, _item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public int getSize() {
        final String _sql = "SELECT COUNT(*) FROM WIFISPOTS";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Defaults to 0 when the cursor has no row. The finally block closes the cursor and
            // releases the statement whether or not reading succeeds.
            int _result = 0;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
