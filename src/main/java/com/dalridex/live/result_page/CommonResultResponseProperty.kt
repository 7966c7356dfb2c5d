/*
 * Reflective reference to the resultResponse property of CommonResultState, an Async according to
 * its getter signature. get returns that Async unchanged, whatever its loading, success or failure
 * state, and get and getOwner both return a hot patch's result instead whenever the patch supports
 * the call.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonResultResponseProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23210)
    if (result.isSupported) {
      return result.result
    }
    // A receiver of any other type throws ClassCastException.
    return (receiver as CommonResultState).resultResponse
  }

  override val name: String
    get() = "resultResponse"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23209)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    return "getResultResponse()Lcom/airbnb/mvrx/Async;"
  }
}
