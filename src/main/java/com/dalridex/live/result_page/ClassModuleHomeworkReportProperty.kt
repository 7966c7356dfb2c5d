/*
 * Describes the homeworkReport property of ClassModuleReportState as a reflective reference
 * object, so code that takes a property reference can read that field by name. Each accessor first
 * offers the call to a hot patch and falls back to its own body only when no patch handles it.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.viewmodel.ClassModuleReportState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object ClassModuleHomeworkReportProperty : PropertyReference1() {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun get(receiver: Any?): Any? {
    val result = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 23288)
    if (result.isSupported) {
      return result.result
    }
    // A receiver of any other type throws ClassCastException.
    return (receiver as ClassModuleReportState).homeworkReport
  }

  override val name: String
    get() = "homeworkReport"

  override fun getOwner(): KDeclarationContainer {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23287)
    if (result.isSupported) {
      return result.result as KDeclarationContainer
    }
    return ClassModuleReportState::class
  }

  override fun getSignature(): String {
    return "getHomeworkReport()Lcom/bytedance/npy_student_api/v1_get_class_module_report/Pb_NpyStudentApiGetClassModuleReportV1\$HomeworkReport;"
  }
}
