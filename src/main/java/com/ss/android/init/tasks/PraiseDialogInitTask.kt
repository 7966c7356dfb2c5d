package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.log.Logger
import com.bytedance.praisedialoglib.manager.PraiseDialogManager
import com.dalridex.live.praise_dialog.impl.PraiseDialogFactory

/**
 * Init task (praise_dialog_init) that hands the praise dialog SDK the app's dependencies (network,
 * host, executor) before praise_dialog_show asks it whether to prompt the user.
 */
class PraiseDialogInitTask : InitTask() {

    override fun run() {
        Logger.info("mPaaSInit", "PraiseDialogInitTask start")
        PraiseDialogManager.getInstance().init(LaunchApplication.sApplication, PraiseDialogFactory())
        Logger.info("mPaaSInit", "PraiseDialogInitTask end")
    }
}
