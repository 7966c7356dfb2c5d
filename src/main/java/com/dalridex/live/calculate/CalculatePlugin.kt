/*
 * Implements CalculateApi by opening one activity per entry point: home, record, mistake book,
 * result page, rank list and answer screen. Every method first hands its arguments, the instance,
 * the shared changeQuickRedirect field and its own constant to PatchProxy.proxy. When the returned
 * object reports isSupported, the method returns without starting anything. Otherwise it passes
 * its arguments unchanged to the matching activity's static launch. No state is kept apart from
 * the companion field.
 */
package com.dalridex.live.calculate

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.calculate.activity.CalculateAnswerActivity
import com.dalridex.live.calculate.activity.CalculateHomeActivity
import com.dalridex.live.calculate.activity.CalculateMistakeBookActivity
import com.dalridex.live.calculate.activity.CalculateRankListActivity
import com.dalridex.live.calculate.activity.CalculateRecordActivity
import com.dalridex.live.calculate.activity.CalculateResultActivity
import com.dalridex.live.calculate_api.CalculateApi

class CalculatePlugin : CalculateApi {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun launchCalculateHome(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 17649).isSupported) {
            return
        }
        CalculateHomeActivity.launch(context)
    }

    override fun launchCalculateRecord(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 17650).isSupported) {
            return
        }
        CalculateRecordActivity.launch(context)
    }

    override fun launchCalculateMistakeBook(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 17651).isSupported) {
            return
        }
        CalculateMistakeBookActivity.launch(context)
    }

    override fun launchCalculateResultPage(context: Context, interactionId: String, needAnim: Boolean) {
        // The Boolean is packed into the Object array as a Byte, 1 for true and 0 for false, while
        // the activity still receives the original Boolean.
        if (PatchProxy.proxy(arrayOf<Any>(context, interactionId, if (needAnim) (1).toByte() else (0).toByte()), this, changeQuickRedirect, false, 17652).isSupported) {
            return
        }
        CalculateResultActivity.launch(context, interactionId, needAnim)
    }

    override fun launchRank(context: Context, checkPointId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(context, checkPointId), this, changeQuickRedirect, false, 17653).isSupported) {
            return
        }
        CalculateRankListActivity.launch(context, checkPointId)
    }

    /**
     * Neither checkPointId nor enterFrom is checked here; both reach the activity exactly as
     * given.
     */
    override fun launchAnswer(context: Context, checkPointId: String, enterFrom: String) {
        if (PatchProxy.proxy(arrayOf<Any>(context, checkPointId, enterFrom), this, changeQuickRedirect, false, 17654).isSupported) {
            return
        }
        CalculateAnswerActivity.launch(context, checkPointId, enterFrom)
    }
}
