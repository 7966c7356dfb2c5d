/*
 * Exposes a property reference to ClassModuleReportState.rightButton as a shared constant.
 */
package com.dalridex.live.result_page

import com.dalridex.live.result_page.viewmodel.ClassModuleReportState

object RightButtonReference {
    val RIGHT_BUTTON = ClassModuleReportState::rightButton
}
