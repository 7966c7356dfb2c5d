package com.bytedance.location.sdk.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of PositionDao (what Room's processor writes for it; the DAO declares no queries).
 */
public final class PositionDao_Impl implements PositionDao {
    private final RoomDatabase __db;

    public PositionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
