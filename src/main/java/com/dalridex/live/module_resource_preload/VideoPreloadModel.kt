/*
 * Value type pairing a module's resType with its resUri; equality and hashing both use the two
 * fields, and the hash combines them with the usual 31 multiplier.
 */
package com.dalridex.live.module_resource_preload

class VideoPreloadModel(
  val resType: Int,
  val resUri: String
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is VideoPreloadModel) return false

    return resType == other.resType && resUri == other.resUri
  }

  override fun hashCode(): Int {
    var result = resType
    result = 31 * result + resUri.hashCode()
    return result
  }

  override fun toString(): String {
    return "NPYVideoPreloadModel(resType=$resType, resUri=$resUri)"
  }
}
