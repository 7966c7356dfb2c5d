/*
 * Reflective reference to the balanceStarCount property of CommonResultState, which can be read by
 * name through the property-reference API. get and getOwner first ask PatchProxy and return the
 * patch's result whenever it reports the call as supported.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonBalanceStarCountProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23218)
    if (result.isSupported) {
      return result.result
    }
    return (receiver as CommonResultState).balanceStarCount
  }

  override val name: String
    get() = "balanceStarCount"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23217)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    // J is the primitive long descriptor, so the value is never null and get returns it boxed as a
    // Long.
    return "getBalanceStarCount()J"
  }
}
