/*
 * Reflective reference to the response property of ClassModuleReportState, whose value is an
 * Async, as the getter signature shows. get hands back that value unchanged, so callers see
 * whatever loading, success or failure state it holds, and get and getOwner return a hot patch's
 * result instead when one handles the call.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.ClassModuleReportState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object ClassModuleResponseProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23286)
    if (result.isSupported) {
      return result.result
    }
    return (receiver as ClassModuleReportState).response
  }

  override val name: String
    get() = "response"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23285)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return ClassModuleReportState::class
  }

  override fun getSignature(): String {
    return "getResponse()Lcom/airbnb/mvrx/Async;"
  }
}
