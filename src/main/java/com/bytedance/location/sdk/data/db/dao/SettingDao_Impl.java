package com.bytedance.location.sdk.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of SettingDao (what Room's processor writes for it; the DAO declares no queries).
 */
public final class SettingDao_Impl implements SettingDao {
    private final RoomDatabase __db;

    public SettingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
