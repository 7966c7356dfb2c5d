/*
 * Callback of shape (InteractiveStatusInfo?, Throwable?) that pushes a fetched interactive_status
 * string to the controller through sendStatus and then runs onComplete. The error argument is not
 * read, so onComplete runs on every call, even when info or its status is null.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.quiz

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.page.InteractiveStatusInfo

class SyncLegoStatusCallback(private val controller: BaseLegoQuizWebController, private val onComplete: () -> Unit) : (InteractiveStatusInfo?, Throwable?) -> Unit {

    override fun invoke(info: InteractiveStatusInfo?, e: Throwable?) {

        if (PatchProxy.proxy(arrayOf<Any?>(info, e), this, quickRedirect, false, 5145).isSupported) {
            return
        }

        info?.interactive_status?.let {
            controller.sendStatus(it)
        }
        onComplete.invoke()
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
