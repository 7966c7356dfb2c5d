package com.bytedance.location.sdk.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of CellDao (what Room's processor writes for it; the DAO declares no queries).
 */
public final class CellDao_Impl implements CellDao {
    private final RoomDatabase __db;

    public CellDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
