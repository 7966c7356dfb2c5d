/*
 * A service contract that hands out the SharedPreferences file for a name. BdpAppKVServiceImpl
 * backs it with the app's private file of that name.
 */
package com.bytedance.bdp.appbase.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * 暴露给业务方使用的KV存储接口: a named key-value file of the platform.
 */
@BdpService(desc = "暴露给业务方使用的KV存储接口。")
public interface BdpAppKVService extends IBdpService {
    SharedPreferences getSharedPreferences(Context context, String name);
}
