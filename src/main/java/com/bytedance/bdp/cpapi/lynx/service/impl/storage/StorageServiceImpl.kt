/*
 * Storage API for a Lynx app, backed by one KvStorage file with a 10 MiB (10485760-byte) total
 * limit and a 1 MiB limit per value. Every key is prefixed with the api version and an underscore
 * before it reaches KvStorage, and getStorageInfo strips that prefix again. The same key under
 * different api versions therefore lives in separate entries.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.storage

import com.bytedance.bdp.cpapi.LynxAppContext
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService
import org.json.JSONArray
import org.json.JSONException

class StorageServiceImpl(val combineCpBDLynxApiContext: LynxAppContext) : StorageService(combineCpBDLynxApiContext) {

    val storage = KvStorage(combineCpBDLynxApiContext, "bdlynx_storage",
            1024L * 1024 * 10, 1024L * 1024)

    /**
     * Example: apiVersion "2" and key "token" give "2_token"; a null api context gives "_token".
     */
    fun keyToSaveKey(key: String): String {
        val subPrefix = "${combineCpBDLynxApiContext.source.bdLynxApiContext?.apiVersion ?: ""}_"
        return "$subPrefix$key"
    }

    /**
     * Keys without the current prefix, such as those saved under another api version, come back
     * unchanged.
     */
    fun saveKeyToKey(saveKey: String): String {
        val subPrefix = "${combineCpBDLynxApiContext.source.bdLynxApiContext?.apiVersion ?: ""}_"
        return if (saveKey.startsWith(subPrefix)) {
            saveKey.substring(subPrefix.length)
        } else {
            saveKey
        }
    }

    override fun setValue(key: String, value: String, dataType: String?): Boolean {
        return storage.saveValue(keyToSaveKey(key), value, dataType)
    }

    override fun removeStorage(key: String): Boolean {
        return storage.removeValue(keyToSaveKey(key))
    }

    override fun getValue(key: String): String? {
        return storage.getValue(keyToSaveKey(key))
    }

    override fun getDataType(key: String): String? {
        return storage.getDataType(keyToSaveKey(key))
    }

    override fun getLimitSize(): Long {
        return storage.storageLimit
    }

    @Throws(JSONException::class)
    override fun getStorageInfo(): JSONArray {
        val array = storage.getStorageKeys()
        val length = array.length()
        val result = JSONArray()
        for (i in 0 until length) {
            array.getString(i)?.let {
                result.put(saveKeyToKey(it))
            }
        }
        return result
    }

    override fun getStorageSize(): Long {
        return storage.getStorageSize()
    }

    /**
     * clearAll empties the whole file, including keys saved under other api version prefixes.
     */
    override fun clearStorage(): Boolean {
        return storage.clearAll()
    }

    override fun onDestroy() {

    }
}
