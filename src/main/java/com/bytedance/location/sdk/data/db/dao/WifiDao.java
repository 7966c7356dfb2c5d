package com.bytedance.location.sdk.data.db.dao;

import androidx.room.Dao;

/**
 * DAO of the location SDK's database (LocationSdkDatabase.getWifiDao()); nothing in the app queries it yet.
 */
@Dao
public interface WifiDao {
}
