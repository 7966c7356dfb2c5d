/*
 * Asks the praise dialog manager whether a praise dialog is due for the current user id. If it is,
 * the dialog is shown over the top valid activity; any other result is only logged with its
 * message.
 */
package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.activity.ActivityStack
import com.bytedance.praisedialoglib.listener.PraiseDialogResultListener
import com.bytedance.praisedialoglib.manager.PraiseDialogManager
import com.dalridex.live.components.account.AppAccountDelegate
import com.dallaren.android.log.LogDelegator

class PraiseDialogShowTask : InitTask() {

    override fun run() {
        PraiseDialogManager.getInstance().checkPraiseDialog(AppAccountDelegate.getUserId(), 0, PraiseDialogCallback)
    }

    /**
     * A stateless singleton listener shared by every run; the dialog is shown over whichever
     * activity is on top when the result arrives.
     */
    object PraiseDialogCallback: PraiseDialogResultListener {
        override fun onResult(state: Int, message: String) {
            // 状态 100 时展示好评弹窗
            if (state == 100) {
                PraiseDialogManager.getInstance().showPraiseDialog(ActivityStack.getValidTopActivity(), "home")
            } else {
                LogDelegator.e("PraiseDialog", message)
            }
        }
    }
}
