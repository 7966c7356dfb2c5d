/*
 * Reflective reference to the leftButton property of CommonResultState, the same field name that
 * the ClassModuleReportState references use but on a different owner class. get and getOwner
 * consult PatchProxy first, and getOwner otherwise names CommonResultState, so reflection resolves
 * the field on that class.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonLeftButtonProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23221)
    if (result.isSupported) {
      return result.result
    }
    // Passing a ClassModuleReportState here throws ClassCastException.
    return (receiver as CommonResultState).leftButton
  }

  override val name: String
    get() = "leftButton"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23220)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    return "getLeftButton()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$StudyButton;"
  }
}
