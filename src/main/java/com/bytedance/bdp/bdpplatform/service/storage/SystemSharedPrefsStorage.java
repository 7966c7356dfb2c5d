/*
 * Supplies Android SharedPreferences as the key-value storage, one named file per spName, opened
 * through the given Context.
 */
package com.bytedance.bdp.bdpplatform.service.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.storage.BdpKVStorageService;

@BdpServiceImpl(priority = -10, title = "系统SP实现", desc = "基于系统的SharedPreferences实现", owner = "owner.one", services = BdpKVStorageService.class)
public class SystemSharedPrefsStorage implements BdpKVStorageService {
    @Override
    public SharedPreferences getKVStorage(Context context, String spName) {
        // MODE_MULTI_PROCESS is OR-ed with MODE_PRIVATE so Android rechecks the file for other
        // processes' writes when the preferences are fetched again.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
