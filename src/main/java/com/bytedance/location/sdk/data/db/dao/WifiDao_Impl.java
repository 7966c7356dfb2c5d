package com.bytedance.location.sdk.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of WifiDao (what Room's processor writes for it; the DAO declares no queries).
 */
public final class WifiDao_Impl implements WifiDao {
    private final RoomDatabase __db;

    public WifiDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
