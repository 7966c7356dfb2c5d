/*
 * Declares the key-value storage contract for an app context. Each value is a string with an
 * optional data-type tag, and the contract also covers removing or clearing entries, listing
 * stored info as a JSON array, and reporting the used size and the size limit.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import org.json.JSONArray
import org.json.JSONException

abstract class StorageService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
  abstract fun getValue(key: String): String?
  abstract fun setValue(key: String, value: String, dataType: String?): Boolean
  abstract fun removeStorage(key: String): Boolean
  /**
   * Implementations may throw while building the JSON array.
   */
  @Throws(JSONException::class)
  abstract fun getStorageInfo(): JSONArray
  abstract fun getStorageSize(): Long
  abstract fun clearStorage(): Boolean
  abstract fun getDataType(key: String): String?
  abstract fun getLimitSize(): Long
}
