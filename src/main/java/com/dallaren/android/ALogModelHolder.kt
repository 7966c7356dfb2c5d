/*
 * Creates one ALogModel on the first getLogModel call and returns that same instance on every
 * later call.
 */
package com.dallaren.android

import com.dallaren.android.log.ALogModel

object ALogModelHolder {
    private var alogModel: ALogModel? = null

    fun getLogModel(): ALogModel {
        if (alogModel == null) {
            alogModel = ALogModel()
        }
        return alogModel!!
    }
}
