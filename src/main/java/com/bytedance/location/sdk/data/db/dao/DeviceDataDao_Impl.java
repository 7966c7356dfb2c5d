package com.bytedance.location.sdk.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of DeviceDataDao (what Room's processor writes for it; the DAO declares no queries).
 */
public final class DeviceDataDao_Impl implements DeviceDataDao {
    private final RoomDatabase __db;

    public DeviceDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
