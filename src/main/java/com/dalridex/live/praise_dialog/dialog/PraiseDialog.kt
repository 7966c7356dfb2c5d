/*
 * Shows a full-screen, undimmed rating prompt and reports each step to analytics and to an
 * optional listener. onCreate sets the layout before bindButtons runs, since the findViewById
 * lookups need those views. The confirm and feedback buttons each log a click, notify the listener
 * and dismiss, while close only logs and dismisses. Because dismiss is overridden, each button
 * path ends with onDialogDismiss after its own callback.
 */
package com.dalridex.live.praise_dialog.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.praisedialoglib.listener.PraiseDialogListener
import com.dalridex.live.baseapp.ExFullDialog
import com.dalridex.live.feedback.R
import com.dalridex.live.monitor.ClickPraiseDialogEventHelper
import com.dalridex.live.monitor.ShowPraiseDialogEventHelper
import com.dalridex.live.ui.click.ClickUtils

class PraiseDialog(private val praiseDialogListener: PraiseDialogListener?, activity: Activity) : ExFullDialog(activity, R.style.ExDialogFull_NoDim) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_praise_dialog_layout)
        bindButtons()
    }

    private fun bindButtons(){
        ClickUtils.setOnClick(findViewById<TextView>(R.id.btnConfirm)){
            ClickPraiseDialogEventHelper.logClickGoodReputation("i_feel_good")
            praiseDialogListener?.onClickGood()
            this.dismiss()
        }
        ClickUtils.setOnClick(findViewById<TextView>(R.id.btnCancel)){
            praiseDialogListener?.onClickFeedback()
            ClickPraiseDialogEventHelper.logClickGoodReputation("feedback")
            this.dismiss()
        }
        ClickUtils.setOnClick(findViewById<ImageView>(R.id.ivClose)){
            ClickPraiseDialogEventHelper.logClickGoodReputation("close")
            this.dismiss()
        }
    }

    /**
     * super.show() runs first, then the popup event is logged and the listener told; a null
     * listener skips only the callback, not the logging.
     */
    override fun show() {
        super.show()
        ShowPraiseDialogEventHelper.logPopupGoodReputation()
        praiseDialogListener?.onDialogShow()
    }

    override fun dismiss() {
        super.dismiss()
        praiseDialogListener?.onDialogDismiss()
    }
}
