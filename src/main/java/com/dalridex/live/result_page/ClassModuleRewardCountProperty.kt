/*
 * Reflective reference to the rewardCount property of ClassModuleReportState. get and getOwner
 * give a hot patch the first chance to answer; otherwise they read the field or name the owning
 * class.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.ClassModuleReportState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object ClassModuleRewardCountProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23293)
    if (result.isSupported) {
      return result.result
    }
    return (receiver as ClassModuleReportState).rewardCount
  }

  override val name: String
    get() = "rewardCount"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23292)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return ClassModuleReportState::class
  }

  override fun getSignature(): String {
    // The getter returns java.lang.Long rather than primitive J, so the property is a nullable
    // Long and get may return null.
    return "getRewardCount()Ljava/lang/Long;"
  }
}
