/*
 * Room database for the location SDK's cache tables, declaring the seven DAO getters that
 * LocationSdkDatabase_Impl implements. getInstance lazily builds one instance per process with
 * double-checked locking, and every build registers MIGRATION_1_2 so a version 1 file gains the
 * setting_data table.
 */
package com.bytedance.location.sdk.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.location.sdk.data.db.dao.CellDao;
import com.bytedance.location.sdk.data.db.dao.DeviceDataDao;
import com.bytedance.location.sdk.data.db.dao.GeocodeDao;
import com.bytedance.location.sdk.data.db.dao.PositionDao;
import com.bytedance.location.sdk.data.db.dao.SdkPermissionDao;
import com.bytedance.location.sdk.data.db.dao.SettingDao;
import com.bytedance.location.sdk.data.db.dao.WifiDao;

public abstract class LocationSdkDatabase extends RoomDatabase {

    public abstract PositionDao getPositionDao();

    public abstract DeviceDataDao getDeviceDataDao();

    public abstract GeocodeDao getGeocodeDao();

    public abstract CellDao getCellDao();

    public abstract WifiDao getWifiDao();

    public abstract SdkPermissionDao getSdkPermissionDao();

    public abstract SettingDao getSettingDao();

    /**
     * 数据库的升级策略
     * 如添加缓存表SettingCacheEntity.class对应的表：setting_data
     *
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Only creates setting_data; this SQL has to match the table that LocationSdkDatabase_Impl
        // creates and checks in validateMigration, or opening an upgraded file throws.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `setting_data` (`unique_id` TEXT NOT NULL, `setting` TEXT, `update_time` INTEGER, PRIMARY KEY(`unique_id`))");
        }
    };


    /**
     * Volatile so that a thread passing the unsynchronized null check sees a fully built database.
     */
    private static volatile LocationSdkDatabase instance;

    /**
     * 获得实例
     */
    public static LocationSdkDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationSdkDatabase.class) {
                if (instance == null) {
                    // The application context is stored, so the singleton does not keep an
                    // Activity alive; only the first caller's context is used, and later callers'
                    // contexts are ignored.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 构建数据库，备注：数据库升级 MIGRATION_1_2
     */
    private static LocationSdkDatabase buildDatabase(Context context) {
        // All instances use the file location_sdk.db; a file at version 1 is upgraded through
        // MIGRATION_1_2, and no other migration path is registered here.
        return Room.databaseBuilder(context, LocationSdkDatabase.class, "location_sdk.db")
                .addMigrations(LocationSdkDatabase.MIGRATION_1_2)
                .build();
    }

}
