/*
 * Base URL for pre-study pages, recomputed on each read from the environment flag: the test host
 * or the network default.
 */
package com.dalridex.live.prestudy

import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.components.network.NetworkConst

object PreStudyUrls {

    val baseUrl: String
        get() = if (NpyApkConfigDelegate.isUseBoe) "http://boe-math.school.example" else NetworkConst.getBaseUrl()

}
