/*
 * Reflective reference to the rightButton property of ClassModuleReportState, the counterpart of
 * the leftButton references in this package. Its accessors defer to a hot patch when one handles
 * the call; otherwise they return the field value or the owning class.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.ClassModuleReportState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object ClassModuleRightButtonProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23298)
    if (result.isSupported) {
      return result.result
    }
    // The cast throws ClassCastException for a receiver of any other state type.
    return (receiver as ClassModuleReportState).rightButton
  }

  override val name: String
    get() = "rightButton"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23297)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return ClassModuleReportState::class
  }

  override fun getSignature(): String {
    return "getRightButton()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$StudyButton;"
  }
}
