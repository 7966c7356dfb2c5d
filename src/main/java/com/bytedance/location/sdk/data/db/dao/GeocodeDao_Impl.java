package com.bytedance.location.sdk.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of GeocodeDao (what Room's processor writes for it; the DAO declares no queries).
 */
public final class GeocodeDao_Impl implements GeocodeDao {
    private final RoomDatabase __db;

    public GeocodeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
