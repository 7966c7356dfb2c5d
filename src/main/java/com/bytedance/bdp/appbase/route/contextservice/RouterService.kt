package com.bytedance.bdp.appbase.route.contextservice

import android.content.Intent
import android.net.Uri
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult

/**
 * Opens pages for an app: a schema is handed to the system (the host's routes take their own
 * schemes) from the current activity, or the application with a new task.
 */
open class RouterService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    open fun openSchema(schema: String, listener: SimpleOperateListener) {
        val activity = appContext.getCurrentActivity()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schema))
        try {
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.applicationContext.startActivity(intent)
            }
            listener.onCompleted(BaseOperateResult.createOK())
        } catch (e: Exception) {
            listener.onCompleted(BaseOperateResult.createInternalError(e.message ?: "open schema fail"))
        }
    }

    override fun onDestroy() {
    }
}
