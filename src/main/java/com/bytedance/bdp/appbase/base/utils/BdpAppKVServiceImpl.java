package com.bytedance.bdp.appbase.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;

/**
 * The platform's default KV files: the private SharedPreferences file of the name (BdpAppKVUtil).
 */
@BdpServiceImpl(services = BdpAppKVService.class, priority = -10)
public class BdpAppKVServiceImpl implements BdpAppKVService {
    @Override
    public SharedPreferences getSharedPreferences(Context context, String name) {
        return BdpAppKVUtil.getInstance().getSharedPreferences(context, name);
    }
}
