/*
 * Reflective reference to leftButton of CommonResultState, matching CommonLeftButtonProperty in
 * name, owner, signature and getter; the two differ only in the numbers passed to PatchProxy. Each
 * accessor returns a hot patch's result when the patch supports the call.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonLeftButtonAltProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23243)
    if (result.isSupported) {
      return result.result
    }
    // After the patch check, the StudyButton field is read; a receiver of another type throws
    // ClassCastException.
    return (receiver as CommonResultState).leftButton
  }

  override val name: String
    get() = "leftButton"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23242)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    return "getLeftButton()Lcom/bytedance/npy_api_common/api_common/Pb_NpyApiCommon\$StudyButton;"
  }
}
