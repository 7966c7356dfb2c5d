package com.bytedance.location.sdk.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of SdkPermissionDao (what Room's processor writes for it; the DAO declares no queries).
 */
public final class SdkPermissionDao_Impl implements SdkPermissionDao {
    private final RoomDatabase __db;

    public SdkPermissionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
