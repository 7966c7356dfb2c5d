/*
 * Declares a service that hands out a SharedPreferences-typed key-value store for a given Context
 * and key, so callers code only against the SharedPreferences interface.
 */
package com.bytedance.bdp.serviceapi.defaults.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.annotation.doc.Method;
import com.bytedance.bdp.bdpbase.annotation.doc.Param;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * KV存储的获取接口，主要用于提供兼容SharedPreference的存储能力(底层不一定是SharedPreference)
 */

@BdpService(
        title = "KV 存储",
        owner = "dev.alpha",
        desc = "宿主KV存储能力，字节内部一般接KEVA",
        category = "存储",
        since = "8.4.0"
)
public interface BdpKVStorageService extends IBdpService {

    /**
     * No rule is set here for null or empty keys, or for whether equal keys return the same
     * object; that is left to the implementation.
     */
    @Method(desc = "获取一个SharedPreference 对象，注意：底层存储不一定是SharedPreference")
    SharedPreferences getKVStorage(@Param(desc = "上下文") Context context, @Param(desc = "Key") String key);
}
