/*
 * Serves PluginInfoProvider's string-to-integer plugin info map through IMorpheusService.
 */
package com.bytedance.mpaas.mira

import com.bytedance.mpaas.morpheus.IMorpheusService

class MorpheusService : IMorpheusService {
  override fun getPluginInfoMap(): Map<String, Int> {
    return PluginInfoProvider.getPluginInfoMap()
  }
}
