/*
 * Reflective reference to the gainStarCount property of CommonResultState, so a caller that holds
 * only the state object can read this count through the property-reference API. The accessors
 * answer from a hot patch when one is installed and supports the call.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonGainStarCountProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23212)
    if (result.isSupported) {
      return result.result
    }
    return (receiver as CommonResultState).gainStarCount
  }

  override val name: String
    get() = "gainStarCount"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23211)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    // Primitive long getter descriptor, so the value cannot be null.
    return "getGainStarCount()J"
  }
}
