/*
 * Reflective reference to rightButton of CommonResultState, with the same name, owner, signature
 * and getter as CommonRightButtonProperty; only the numbers passed to PatchProxy differ. The
 * accessors return a hot patch's result when one handles the call and otherwise read the field.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonRightButtonAltProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23245)
    if (result.isSupported) {
      return result.result
    }
    return (receiver as CommonResultState).rightButton
  }

  override val name: String
    get() = "rightButton"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23244)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    // The getter descriptor returns the nested StudyButton message type.
    return "getRightButton()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$StudyButton;"
  }
}
