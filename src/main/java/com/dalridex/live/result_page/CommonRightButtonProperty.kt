/*
 * Reflective reference to the rightButton property of CommonResultState, exposing its StudyButton
 * through the property-reference API. get and getOwner each make one PatchProxy call and stop
 * there if it reports the call as supported; otherwise they read the field or name
 * CommonResultState.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonRightButtonProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23223)
    if (result.isSupported) {
      return result.result
    }
    // A receiver of another type throws ClassCastException.
    return (receiver as CommonResultState).rightButton
  }

  override val name: String
    get() = "rightButton"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23222)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    return "getRightButton()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$StudyButton;"
  }
}
