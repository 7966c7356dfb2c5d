/*
 * Reflective reference to gainStarCount of CommonResultState; its name, owner, signature and
 * getter match CommonGainStarCountProperty, and only the numbers it passes to PatchProxy differ.
 * Both get and getOwner return a hot patch's answer when one handles the call.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.CommonResultState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object CommonGainStarCountAltProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23216)
    if (result.isSupported) {
      return result.result
    }
    // The field is a primitive long that is boxed on return; a receiver of another type throws
    // ClassCastException.
    return (receiver as CommonResultState).gainStarCount
  }

  override val name: String
    get() = "gainStarCount"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23215)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return CommonResultState::class
  }

  override fun getSignature(): String {
    return "getGainStarCount()J"
  }
}
