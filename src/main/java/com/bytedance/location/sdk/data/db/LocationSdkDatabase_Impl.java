/*
 * The concrete database behind LocationSdkDatabase: it defines the version 2 schema of seven
 * tables, creates or drops them, checks after a migration that each table has the expected
 * columns, and lazily makes one DAO per type. createOpenHelper puts a RoomOpenHelper delegate in
 * front of the SQLite helper factory, so create, open and migration events pass through the
 * delegate. onOpen stores the opened database and starts invalidation tracking before user
 * callbacks run. The table list in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables must stay in step, and the identity hash written in
 * createAllTables must equal the first hash given to RoomOpenHelper.
 */
package com.bytedance.location.sdk.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bytedance.location.sdk.data.db.dao.CellDao;
import com.bytedance.location.sdk.data.db.dao.DeviceDataDao;
import com.bytedance.location.sdk.data.db.dao.DeviceDataDao_Impl;
import com.bytedance.location.sdk.data.db.dao.GeocodeDao;
import com.bytedance.location.sdk.data.db.dao.PositionDao;
import com.bytedance.location.sdk.data.db.dao.PositionDao_Impl;
import com.bytedance.location.sdk.data.db.dao.SdkPermissionDao;
import com.bytedance.location.sdk.data.db.dao.SettingDao;
import com.bytedance.location.sdk.data.db.dao.WifiDao;

import java.util.HashMap;
import java.util.HashSet;

public class LocationSdkDatabase_Impl extends LocationSdkDatabase {
    /**
     * Each DAO field is null until its getter first runs; volatile lets the unlocked fast path in
     * the getters see a fully constructed DAO.
     */
    private volatile CellDao _cellDao;
    private volatile WifiDao _wifiDao;
    private volatile GeocodeDao _geocodeDao;
    private volatile DeviceDataDao _deviceDataDao;
    private volatile PositionDao _positionDao;
    private volatile SdkPermissionDao _sdkPermissionDao;
    private volatile SettingDao _settingDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 2, the version MIGRATION_1_2 upgrades to; the
        // two strings after the delegate are identity hashes, and the first equals the one
        // createAllTables stores in room_master_table.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a new file; every cache table uses a TEXT unique_id as its primary
                // key, and its timestamp columns are nullable INTEGER, except create_time in
                // device_data.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cell_data` (`unique_id` TEXT NOT NULL, `cell` TEXT, `loc` TEXT, `create_time` INTEGER, `update_time` INTEGER, PRIMARY KEY(`unique_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_data` (`unique_id` TEXT NOT NULL, `wifi` TEXT, `loc` TEXT, `create_time` INTEGER, `update_time` INTEGER, PRIMARY KEY(`unique_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_data` (`unique_id` TEXT NOT NULL, `code` TEXT, `addr` TEXT, `create_time` INTEGER, PRIMARY KEY(`unique_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `device_data` (`unique_id` TEXT NOT NULL, `data` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `position_data` (`unique_id` TEXT NOT NULL, `pos` TEXT, `create_time` INTEGER, PRIMARY KEY(`unique_id`))");
                // sdk_permissions is the only table with an autoincrement integer key, and all of
                // its columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sdk_permissions` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_service` INTEGER NOT NULL, `location_permission` INTEGER NOT NULL, `access_cell` INTEGER NOT NULL, `access_gnss` INTEGER NOT NULL, `access_wifi` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `offline_locate` INTEGER NOT NULL, `wifi_cache` INTEGER NOT NULL, `cell_cache` INTEGER NOT NULL)");
                // Same statement as MIGRATION_1_2, so a fresh install and an upgraded file end
                // with an identical setting_data table, which validateMigration checks.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `setting_data` (`unique_id` TEXT NOT NULL, `setting` TEXT, `update_time` INTEGER, PRIMARY KEY(`unique_id`))");
                // room_master_table keeps one fixed-id row holding the schema identity hash;
                // INSERT OR REPLACE overwrites that row rather than adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"46367b2cab91c9940ff3034ffac54699\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the seven data tables only; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `cell_data`");
                _db.execSQL("DROP TABLE IF EXISTS `wifi_data`");
                _db.execSQL("DROP TABLE IF EXISTS `geo_data`");
                _db.execSQL("DROP TABLE IF EXISTS `device_data`");
                _db.execSQL("DROP TABLE IF EXISTS `position_data`");
                _db.execSQL("DROP TABLE IF EXISTS `sdk_permissions`");
                _db.execSQL("DROP TABLE IF EXISTS `setting_data`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered; otherwise each callback
                // gets onCreate in list order.
                if (LocationSdkDatabase_Impl.this.mCallbacks != null) {
                    int _size = LocationSdkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocationSdkDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored first, so it is already in place when invalidation
                // tracking starts and when the user callbacks' onOpen runs.
                LocationSdkDatabase_Impl.this.mDatabase = _db;
                LocationSdkDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (LocationSdkDatabase_Impl.this.mCallbacks != null) {
                    int _size = LocationSdkDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        LocationSdkDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // For each table an expected TableInfo is built and compared with TableInfo.read
                // from the real file, and any mismatch throws with both shown. Column arguments
                // are name, type, notNull and primary-key position, where 1 is the first key
                // column and 0 is not a key. For example, if a migration made update_time NOT NULL
                // in cell_data, the read column has notNull true against the expected false,
                // equals fails, and opening throws.
                final HashMap<String, TableInfo.Column> _columnsCellData = new HashMap<String, TableInfo.Column>(5);
                _columnsCellData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
                _columnsCellData.put("cell", new TableInfo.Column("cell", "TEXT", false, 0));
                _columnsCellData.put("loc", new TableInfo.Column("loc", "TEXT", false, 0));
                _columnsCellData.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
                _columnsCellData.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
                // Empty sets state that cell_data is expected to have no foreign keys and no
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCellData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCellData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCellData = new TableInfo("cell_data", _columnsCellData, _foreignKeysCellData, _indicesCellData);
                final TableInfo _existingCellData = TableInfo.read(_db, "cell_data");
                if (!_infoCellData.equals(_existingCellData)) {
                    throw new IllegalStateException("Migration didn't properly handle cell_data(com.bytedance.location.sdk.data.db.entity.CellInfoCacheEntity).\n"
                            + " Expected:\n" + _infoCellData + "\n"
                            + " Found:\n" + _existingCellData);
                }
                // wifi_data repeats the cell_data layout, with a wifi column where cell_data has
                // cell.
                final HashMap<String, TableInfo.Column> _columnsWifiData = new HashMap<String, TableInfo.Column>(5);
                _columnsWifiData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
                _columnsWifiData.put("wifi", new TableInfo.Column("wifi", "TEXT", false, 0));
                _columnsWifiData.put("loc", new TableInfo.Column("loc", "TEXT", false, 0));
                _columnsWifiData.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
                _columnsWifiData.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWifiData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWifiData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWifiData = new TableInfo("wifi_data", _columnsWifiData, _foreignKeysWifiData, _indicesWifiData);
                final TableInfo _existingWifiData = TableInfo.read(_db, "wifi_data");
                if (!_infoWifiData.equals(_existingWifiData)) {
                    throw new IllegalStateException("Migration didn't properly handle wifi_data(com.bytedance.location.sdk.data.db.entity.WifiInfoCacheEntity).\n"
                            + " Expected:\n" + _infoWifiData + "\n"
                            + " Found:\n" + _existingWifiData);
                }
                // geo_data has no update_time, so only four columns are expected.
                final HashMap<String, TableInfo.Column> _columnsGeoData = new HashMap<String, TableInfo.Column>(4);
                _columnsGeoData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
                _columnsGeoData.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                _columnsGeoData.put("addr", new TableInfo.Column("addr", "TEXT", false, 0));
                _columnsGeoData.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGeoData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGeoData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGeoData = new TableInfo("geo_data", _columnsGeoData, _foreignKeysGeoData, _indicesGeoData);
                final TableInfo _existingGeoData = TableInfo.read(_db, "geo_data");
                if (!_infoGeoData.equals(_existingGeoData)) {
                    throw new IllegalStateException("Migration didn't properly handle geo_data(com.bytedance.location.sdk.data.db.entity.GeocodeEntity).\n"
                            + " Expected:\n" + _infoGeoData + "\n"
                            + " Found:\n" + _existingGeoData);
                }
                final HashMap<String, TableInfo.Column> _columnsDeviceData = new HashMap<String, TableInfo.Column>(3);
                _columnsDeviceData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
                _columnsDeviceData.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                // notNull is true here, matching create_time INTEGER NOT NULL in createAllTables;
                // this is the one create_time among the TEXT-keyed tables that must be non-null.
                _columnsDeviceData.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceData = new TableInfo("device_data", _columnsDeviceData, _foreignKeysDeviceData, _indicesDeviceData);
                final TableInfo _existingDeviceData = TableInfo.read(_db, "device_data");
                if (!_infoDeviceData.equals(_existingDeviceData)) {
                    throw new IllegalStateException("Migration didn't properly handle device_data(com.bytedance.location.sdk.data.db.entity.DeviceDataEntity).\n"
                            + " Expected:\n" + _infoDeviceData + "\n"
                            + " Found:\n" + _existingDeviceData);
                }
                // position_data expects three columns, with pos as its only payload column.
                final HashMap<String, TableInfo.Column> _columnsPositionData = new HashMap<String, TableInfo.Column>(3);
                _columnsPositionData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
                _columnsPositionData.put("pos", new TableInfo.Column("pos", "TEXT", false, 0));
                _columnsPositionData.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPositionData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPositionData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPositionData = new TableInfo("position_data", _columnsPositionData, _foreignKeysPositionData, _indicesPositionData);
                final TableInfo _existingPositionData = TableInfo.read(_db, "position_data");
                if (!_infoPositionData.equals(_existingPositionData)) {
                    throw new IllegalStateException("Migration didn't properly handle position_data(com.bytedance.location.sdk.data.db.entity.PositionEntity).\n"
                            + " Expected:\n" + _infoPositionData + "\n"
                            + " Found:\n" + _existingPositionData);
                }
                final HashMap<String, TableInfo.Column> _columnsSdkPermissions = new HashMap<String, TableInfo.Column>(10);
                // pid is the single key column and, like every column in this table, is expected
                // to be NOT NULL.
                _columnsSdkPermissions.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1));
                _columnsSdkPermissions.put("location_service", new TableInfo.Column("location_service", "INTEGER", true, 0));
                _columnsSdkPermissions.put("location_permission", new TableInfo.Column("location_permission", "INTEGER", true, 0));
                _columnsSdkPermissions.put("access_cell", new TableInfo.Column("access_cell", "INTEGER", true, 0));
                _columnsSdkPermissions.put("access_gnss", new TableInfo.Column("access_gnss", "INTEGER", true, 0));
                _columnsSdkPermissions.put("access_wifi", new TableInfo.Column("access_wifi", "INTEGER", true, 0));
                _columnsSdkPermissions.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                _columnsSdkPermissions.put("offline_locate", new TableInfo.Column("offline_locate", "INTEGER", true, 0));
                _columnsSdkPermissions.put("wifi_cache", new TableInfo.Column("wifi_cache", "INTEGER", true, 0));
                _columnsSdkPermissions.put("cell_cache", new TableInfo.Column("cell_cache", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSdkPermissions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSdkPermissions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSdkPermissions = new TableInfo("sdk_permissions", _columnsSdkPermissions, _foreignKeysSdkPermissions, _indicesSdkPermissions);
                final TableInfo _existingSdkPermissions = TableInfo.read(_db, "sdk_permissions");
                if (!_infoSdkPermissions.equals(_existingSdkPermissions)) {
                    throw new IllegalStateException("Migration didn't properly handle sdk_permissions(com.bytedance.location.sdk.data.db.entity.SdkPermissionEntity).\n"
                            + " Expected:\n" + _infoSdkPermissions + "\n"
                            + " Found:\n" + _existingSdkPermissions);
                }
                // setting_data is the table MIGRATION_1_2 adds, so this check is what rejects a
                // difference between that migration's SQL and the table built by createAllTables.
                final HashMap<String, TableInfo.Column> _columnsSettingData = new HashMap<String, TableInfo.Column>(3);
                _columnsSettingData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
                _columnsSettingData.put("setting", new TableInfo.Column("setting", "TEXT", false, 0));
                _columnsSettingData.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettingData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSettingData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSettingData = new TableInfo("setting_data", _columnsSettingData, _foreignKeysSettingData, _indicesSettingData);
                final TableInfo _existingSettingData = TableInfo.read(_db, "setting_data");
                if (!_infoSettingData.equals(_existingSettingData)) {
                    throw new IllegalStateException("Migration didn't properly handle setting_data(com.bytedance.location.sdk.data.db.entity.SettingCacheEntity).\n"
                            + " Expected:\n" + _infoSettingData + "\n"
                            + " Found:\n" + _existingSettingData);
                }
            }
        }, "46367b2cab91c9940ff3034ffac54699", "99057684137e38e6502b459adae2b073");
        // The RoomOpenHelper becomes the callback of the underlying helper, so the SQLite create,
        // upgrade and open events reach the delegate above; the helper factory and the file name
        // both come from the builder's configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists every table so that writes to any of them invalidate queries observing it; a table
        // left out here would not notify its observers.
        return new InvalidationTracker(this, "cell_data", "wifi_data", "geo_data", "device_data", "position_data", "sdk_permissions", "setting_data");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven DELETEs share one transaction, so either every table is emptied or, if a
            // statement throws, none of them is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cell_data`");
            _db.execSQL("DELETE FROM `wifi_data`");
            _db.execSQL("DELETE FROM `geo_data`");
            _db.execSQL("DELETE FROM `device_data`");
            _db.execSQL("DELETE FROM `position_data`");
            _db.execSQL("DELETE FROM `sdk_permissions`");
            _db.execSQL("DELETE FROM `setting_data`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended first, because the checkpoint and VACUUM below need to run
            // outside it.
            super.endTransaction();
            // A full WAL checkpoint writes pending log pages into the main file; the returned
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CellDao getCellDao() {
        // Double-checked lazy creation: the first call builds a CellDao_Impl bound to this
        // database under the instance lock, and later calls return the same DAO without locking.
        if (_cellDao != null) {
            return _cellDao;
        } else {
            synchronized(this) {
                if(_cellDao == null) {
                    _cellDao = new com.bytedance.location.sdk.data.db.dao.CellDao_Impl(this);
                }
                return _cellDao;
            }
        }
    }

    @Override
    public WifiDao getWifiDao() {
        // Same lazy pattern as getCellDao, giving one WifiDao_Impl per database.
        if (_wifiDao != null) {
            return _wifiDao;
        } else {
            synchronized(this) {
                if(_wifiDao == null) {
                    _wifiDao = new com.bytedance.location.sdk.data.db.dao.WifiDao_Impl(this);
                }
                return _wifiDao;
            }
        }
    }

    @Override
    public GeocodeDao getGeocodeDao() {
        // Same lazy pattern, giving one GeocodeDao_Impl per database.
        if (_geocodeDao != null) {
            return _geocodeDao;
        } else {
            synchronized(this) {
                if(_geocodeDao == null) {
                    _geocodeDao = new com.bytedance.location.sdk.data.db.dao.GeocodeDao_Impl(this);
                }
                return _geocodeDao;
            }
        }
    }

    @Override
    public DeviceDataDao getDeviceDataDao() {
        // Same lazy pattern, giving one DeviceDataDao_Impl per database.
        if (_deviceDataDao != null) {
            return _deviceDataDao;
        } else {
            synchronized(this) {
                if(_deviceDataDao == null) {
                    _deviceDataDao = new DeviceDataDao_Impl(this);
                }
                return _deviceDataDao;
            }
        }
    }

    @Override
    public PositionDao getPositionDao() {
        // Same lazy pattern, giving one PositionDao_Impl per database.
        if (_positionDao != null) {
            return _positionDao;
        } else {
            synchronized(this) {
                if(_positionDao == null) {
                    _positionDao = new PositionDao_Impl(this);
                }
                return _positionDao;
            }
        }
    }

    @Override
    public SdkPermissionDao getSdkPermissionDao() {
        // Same lazy pattern, giving one SdkPermissionDao_Impl per database.
        if (_sdkPermissionDao != null) {
            return _sdkPermissionDao;
        } else {
            synchronized(this) {
                if(_sdkPermissionDao == null) {
                    _sdkPermissionDao = new com.bytedance.location.sdk.data.db.dao.SdkPermissionDao_Impl(this);
                }
                return _sdkPermissionDao;
            }
        }
    }

    @Override
    public SettingDao getSettingDao() {
        // Same lazy pattern, giving one SettingDao_Impl per database; all the getters lock on this
        // instance, so they never build a DAO twice.
        if (_settingDao != null) {
            return _settingDao;
        } else {
            synchronized(this) {
                if(_settingDao == null) {
                    _settingDao = new com.bytedance.location.sdk.data.db.dao.SettingDao_Impl(this);
                }
                return _settingDao;
            }
        }
    }
}
