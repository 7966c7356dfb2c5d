/*
 * Reflective reference to the leftButton property of ClassModuleReportState, so a caller can read
 * the StudyButton it holds through the property-reference API. The name, getOwner and getSignature
 * members report the property name, the owning class and the JVM getter descriptor, and get and
 * getOwner defer to a hot patch first.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.ClassModuleReportState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object ClassModuleLeftButtonProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23296)
    if (result.isSupported) {
      return result.result
    }
    return (receiver as ClassModuleReportState).leftButton
  }

  override val name: String
    get() = "leftButton"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23295)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return ClassModuleReportState::class
  }

  /**
   * JVM descriptor of the getter: it takes no arguments and returns the nested StudyButton message
   * type.
   */
  override fun getSignature(): String {
    return "getLeftButton()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$StudyButton;"
  }
}
