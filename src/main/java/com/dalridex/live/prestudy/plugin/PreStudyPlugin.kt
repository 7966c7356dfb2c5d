/*
 * Implements PreStudyApi by passing every argument straight to PreStudyActivity.startPreview, so
 * the URL building and routing there apply unchanged; doStatus becomes the launcher's int_type.
 */
package com.dalridex.live.prestudy.plugin

import android.content.Context
import com.dalridex.live.biz_api.prestudy_api.PreStudyApi
import com.dalridex.live.prestudy.PreStudyActivity

class PreStudyPlugin : PreStudyApi {

    override fun launchPreStudy(
        context: Context,
        resUri: String,
        classId: String,
        moduleId: String,
        moduleType: Int,
        doStatus: Int,
        enterFrom: String,
        startTime: Long,
        isFirst: Boolean
    ) {
        PreStudyActivity.startPreview(
            context, resUri, classId, moduleId, moduleType, doStatus, enterFrom, startTime, isFirst)
    }
}
