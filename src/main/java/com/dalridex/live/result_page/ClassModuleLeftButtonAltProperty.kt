/*
 * Reflective reference to the leftButton property of ClassModuleReportState, with the same name,
 * owner, signature and getter as ClassModuleLeftButtonProperty; only the numbers passed to
 * PatchProxy differ. Each accessor returns a hot patch's result when one handles the call.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.ClassModuleReportState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object ClassModuleLeftButtonAltProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23301)
    if (result.isSupported) {
      return result.result
    }
    // Once no patch applies, the field is read directly; a receiver that is not a
    // ClassModuleReportState throws ClassCastException.
    return (receiver as ClassModuleReportState).leftButton
  }

  override val name: String
    get() = "leftButton"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23300)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return ClassModuleReportState::class
  }

  override fun getSignature(): String {
    return "getLeftButton()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$StudyButton;"
  }
}
