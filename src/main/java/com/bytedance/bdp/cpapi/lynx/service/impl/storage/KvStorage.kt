/*
 * Stores string values with an optional data type in a SharedPreferences file from
 * BdpKVStorageService, enforcing a per-value limit and a total limit. Each key has a companion key
 * ending in "__type__" that holds its type, and key listing and size counting skip those
 * companions. Writes use commit, so each call blocks and returns whether the store succeeded.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.storage

import android.content.SharedPreferences
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.storage.BdpKVStorageService
import org.json.JSONArray

open class KvStorage(context: BdpAppContext, private val spFieName: String,
                         storageLimit: Long,
                         dataPreLimit: Long) {

    private val sharedPreferences: SharedPreferences
    private var appContext = context
    var storageLimit = storageLimit
        private set
    private var dataPreLimit = dataPreLimit

    init {
        sharedPreferences = openPreferences()
    }

    /**
     * The per-value check uses the UTF-8 byte count, which is Kotlin's default for toByteArray.
     * The total check takes getStorageSize minus the old value's length, so replacing a key isn't
     * counted twice. Example: limit 100, 90 stored with 30 of it under this key, and a new 35-byte
     * value gives 35 + 60 = 95, which is accepted.
     */
    fun saveValue(key: String, value: String, dataType: String?): Boolean {
        val dataPreLengthByte = value.toByteArray().size.toLong()
        if (dataPreLengthByte > dataPreLimit) {
            return false
        }
        val oldValue = sharedPreferences.getString(key, null)
        val length = getStorageSize() - (oldValue?.length ?: 0)
        if (dataPreLengthByte + length > storageLimit) {
            return false
        }
        return sharedPreferences
                .edit()
                .putString(key, value)
                .putString(key + SUFFIX_TYPE, dataType?:"")
                .commit()
    }

    fun getValue(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun getDataType(key: String): String? {
        return sharedPreferences.getString(key + SUFFIX_TYPE, null)
    }

    fun removeValue(key: String): Boolean {
        return sharedPreferences.edit().remove(key).remove(key + SUFFIX_TYPE).commit()
    }

    fun clearAll(): Boolean {
        return sharedPreferences.edit()
                .clear()
                .commit()
    }

    fun getStorageKeys(): JSONArray {
        val keys = sharedPreferences.all.keys
        val result = JSONArray()
        keys.filter {
            !it.endsWith(SUFFIX_TYPE)
        }
                .forEach {
                    result.put(it)
                }
        return result
    }

    /**
     * 打开 SharedPreferences 存储
     */
    private fun openPreferences() : SharedPreferences {
        return BdpManager.getInst().getService(BdpKVStorageService::class.java)
                .getKVStorage(appContext.applicationContext, spFieName)
    }

    /**
     * Sums the character lengths of values, not of keys, and leaves out the "__type__" companion
     * entries.
     */
    fun getStorageSize(): Long {
        var length = 0L
        sharedPreferences.all.keys.forEachIndexed loop@{ index, key ->
            // Only the first key is skipped when it is a "__...__" namespace entry
            if (index == 0) {
                if (key.startsWith(KEY_NAMESPACE_PREFIX) && key.endsWith(KEY_NAMESPACE_SUFFIX)) {
                    return@loop
                }
            }
            if (!key.endsWith(SUFFIX_TYPE)) {
                val value = sharedPreferences.getString(key, null)
                if (value != null) {
                    length += value.length
                }
            }
        }
        return length
    }

    companion object {

        private const val KEY_NAMESPACE_SUFFIX = "__"

        private const val KEY_NAMESPACE_PREFIX = "__"

        private const val SUFFIX_TYPE = "__type__"
    }
}
