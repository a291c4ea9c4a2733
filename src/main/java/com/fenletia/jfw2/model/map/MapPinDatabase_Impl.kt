/*
 * Implements MapPinDatabase on Room's open helper. createOpenHelper installs a RoomOpenHelper
 * delegate in the configured SQLite helper factory, so table creation, migration hooks and schema
 * checks run when the file is first opened. onOpen stores the opened database and starts the
 * invalidation tracker before the registered callbacks run. clearAllTables empties all four tables
 * in one transaction and then compacts the file. spotDao hands out one DAO per database instance,
 * built lazily.
 */
package com.fenletia.jfw2.model.map

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.fenletia.jfw2.repository.map.MapPinDatabaseDao
import com.fenletia.jfw2.repository.map.MapPinDatabaseDaoImpl

import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class MapPinDatabase_Impl : MapPinDatabase() {
  /**
   * Built on the first spotDao call and reused after that, so every caller shares one DAO bound to
   * this database. Kotlin's lazy is synchronized by default, so concurrent first calls still build
   * only one.
   */
  private val daoInstance: Lazy<MapPinDatabaseDaoImpl> = lazy {
      MapPinDatabaseDaoImpl(this) 
  }

  /**
   * The delegate built here runs when the returned helper first opens the file, and at that point
   * it creates, validates or migrates the schema.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // WIFISPOTS and WIFISPOT_DETAILS use AUTOINCREMENT, so SQLite never reuses the ID of a
      // deleted row. AREA_PROVIDERS and DATABASE_VERSIONS have plain primary keys.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `WIFISPOTS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `WIFISPOT_DETAIL_ID` INTEGER NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `AREA_CATEGORY` INTEGER NOT NULL, `LAT` REAL NOT NULL, `LNG` REAL NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `WIFISPOT_DETAILS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `NAME_BY_LANG` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AREA_PROVIDERS` (`ID` INTEGER NOT NULL, `SSID` TEXT NOT NULL, `BUSINESS_CATEGORY` INTEGER NOT NULL, `AREA_SIGN` TEXT NOT NULL, `DISPLAY_USAGE_LIMIT_BY_LANG` TEXT, PRIMARY KEY(`ID`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DATABASE_VERSIONS` (`ID` INTEGER NOT NULL, `VERSION_CODE` TEXT NOT NULL, `LAST_UPDATED_AT` TEXT NOT NULL, PRIMARY KEY(`ID`))")
        // room_master_table stores the schema identity hash, which is checked against the first
        // hash given to RoomOpenHelper below, so the two strings must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1da92f0d7e949d01278e19920e4cdf7')")
      }

      // Only the four entity tables are dropped. room_master_table stays, and the INSERT OR
      // REPLACE in createAllTables overwrites its hash. Each registered callback then gets
      // onDestructiveMigration so it can react to the lost data.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `WIFISPOTS`")
        db.execSQL("DROP TABLE IF EXISTS `WIFISPOT_DETAILS`")
        db.execSQL("DROP TABLE IF EXISTS `AREA_PROVIDERS`")
        db.execSQL("DROP TABLE IF EXISTS `DATABASE_VERSIONS`")
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // The callback list may be null, so it is checked before each callback is told that the
      // tables were created.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase must be set and the invalidation tracker started before the onOpen callbacks
        // run, so a callback that queries finds a ready database and its writes are tracked.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes full-text-search sync triggers before migration steps, so they cannot fire
        // against tables being changed. This schema declares no FTS tables of its own.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the four tables in a fixed order and returns at the first mismatch, with a message
      // that shows the expected and found TableInfo. A true result needs all four to match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        // The Column arguments are the name, SQL type, not-null flag, primary key position (1 for
        // ID, 0 elsewhere), default value and source. Each must agree with createAllTables: for
        // example, LAT is REAL NOT NULL there and "REAL", true here.
        val _columnsWifispots: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsWifispots.put("ID", TableInfo.Column("ID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifispots.put("WIFISPOT_DETAIL_ID", TableInfo.Column("WIFISPOT_DETAIL_ID", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWifispots.put("AREA_PROVIDER_ID", TableInfo.Column("AREA_PROVIDER_ID", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWifispots.put("AREA_CATEGORY", TableInfo.Column("AREA_CATEGORY", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWifispots.put("LAT", TableInfo.Column("LAT", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifispots.put("LNG", TableInfo.Column("LNG", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The empty sets state that WIFISPOTS has no foreign keys and no indices.
        val _foreignKeysWifispots: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWifispots: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWifispots: TableInfo = TableInfo("WIFISPOTS", _columnsWifispots, _foreignKeysWifispots,
            _indicesWifispots)
        // read loads the table's actual layout from the opened file. A false result carries the
        // message built below, which shows both layouts.
        val _existingWifispots: TableInfo = read(db, "WIFISPOTS")
        if (!(_infoWifispots == _existingWifispots)) {
          return RoomOpenHelper.ValidationResult(false, """
              |WIFISPOTS(com.fenletia.jfw2.model.map.WifiSpots).
              | Expected:
              |""".trimMargin() + _infoWifispots + """
              |
              | Found:
              |""".trimMargin() + _existingWifispots)
        }
        val _columnsWifispotDetails: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsWifispotDetails.put("ID", TableInfo.Column("ID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWifispotDetails.put("AREA_PROVIDER_ID", TableInfo.Column("AREA_PROVIDER_ID",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // NAME_BY_LANG is the only nullable column in this table, which matches the TEXT without
        // NOT NULL in createAllTables.
        _columnsWifispotDetails.put("NAME_BY_LANG", TableInfo.Column("NAME_BY_LANG", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWifispotDetails: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWifispotDetails: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWifispotDetails: TableInfo = TableInfo("WIFISPOT_DETAILS", _columnsWifispotDetails,
            _foreignKeysWifispotDetails, _indicesWifispotDetails)
        val _existingWifispotDetails: TableInfo = read(db, "WIFISPOT_DETAILS")
        if (!(_infoWifispotDetails == _existingWifispotDetails)) {
          return RoomOpenHelper.ValidationResult(false, """
              |WIFISPOT_DETAILS(com.fenletia.jfw2.model.map.WifSpotDetails).
              | Expected:
              |""".trimMargin() + _infoWifispotDetails + """
              |
              | Found:
              |""".trimMargin() + _existingWifispotDetails)
        }
        val _columnsAreaProviders: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsAreaProviders.put("ID", TableInfo.Column("ID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAreaProviders.put("SSID", TableInfo.Column("SSID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAreaProviders.put("BUSINESS_CATEGORY", TableInfo.Column("BUSINESS_CATEGORY", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAreaProviders.put("AREA_SIGN", TableInfo.Column("AREA_SIGN", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // DISPLAY_USAGE_LIMIT_BY_LANG is nullable, while every other column of AREA_PROVIDERS is
        // NOT NULL.
        _columnsAreaProviders.put("DISPLAY_USAGE_LIMIT_BY_LANG",
            TableInfo.Column("DISPLAY_USAGE_LIMIT_BY_LANG", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAreaProviders: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAreaProviders: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAreaProviders: TableInfo = TableInfo("AREA_PROVIDERS", _columnsAreaProviders,
            _foreignKeysAreaProviders, _indicesAreaProviders)
        val _existingAreaProviders: TableInfo = read(db, "AREA_PROVIDERS")
        if (!(_infoAreaProviders == _existingAreaProviders)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AREA_PROVIDERS(com.fenletia.jfw2.model.map.AreaProviders).
              | Expected:
              |""".trimMargin() + _infoAreaProviders + """
              |
              | Found:
              |""".trimMargin() + _existingAreaProviders)
        }
        // DATABASE_VERSIONS is checked last, and all three of its columns are NOT NULL.
        val _columnsDatabaseVersions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsDatabaseVersions.put("ID", TableInfo.Column("ID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseVersions.put("VERSION_CODE", TableInfo.Column("VERSION_CODE", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseVersions.put("LAST_UPDATED_AT", TableInfo.Column("LAST_UPDATED_AT", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseVersions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDatabaseVersions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDatabaseVersions: TableInfo = TableInfo("DATABASE_VERSIONS", _columnsDatabaseVersions,
            _foreignKeysDatabaseVersions, _indicesDatabaseVersions)
        val _existingDatabaseVersions: TableInfo = read(db, "DATABASE_VERSIONS")
        if (!(_infoDatabaseVersions == _existingDatabaseVersions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |DATABASE_VERSIONS(com.fenletia.jfw2.model.map.DatabaseVersions).
              | Expected:
              |""".trimMargin() + _infoDatabaseVersions + """
              |
              | Found:
              |""".trimMargin() + _existingDatabaseVersions)
        }
        // Reached only after all four tables have matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c1da92f0d7e949d01278e19920e4cdf7", "c690056abca80c611e294dd76c5dd124")
    // The file name comes from the builder's config. The RoomOpenHelper above is installed as the
    // callback, so create, upgrade and open events reach the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from config decides which SQLite implementation backs the helper.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * There are no shadow tables or views, so both maps are empty. Writes to the four listed tables
   * notify observers, and a table left off this list would change unseen.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "WIFISPOTS", "WIFISPOT_DETAILS",
        "AREA_PROVIDERS", "DATABASE_VERSIONS")
  }

  /**
   * Empties every entity table but keeps the schema and room_master_table.
   */
  public override fun clearAllTables() {
    // Refuses to run on the main thread, since the deletes and VACUUM below block on disk I/O.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The four deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction in finally rolls all of them back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `WIFISPOTS`")
      _db.execSQL("DELETE FROM `WIFISPOT_DETAILS`")
      _db.execSQL("DELETE FROM `AREA_PROVIDERS`")
      _db.execSQL("DELETE FROM `DATABASE_VERSIONS`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs even after a failure. A full WAL checkpoint copies logged pages into the main file so
      // that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits within an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The DAO needs no type converters, so its class maps to an empty list.
   */
  protected override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>, MutableList<Class<*>>>()
    _typeConvertersMap.put(MapPinDatabaseDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * At version 1 there are no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> {
    // There are no auto migrations either, so the list is empty.
    val _autoMigrations: MutableList<Migration> = Arrays.asList()
    return _autoMigrations
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun spotDao(): MapPinDatabaseDao = daoInstance.value
}
