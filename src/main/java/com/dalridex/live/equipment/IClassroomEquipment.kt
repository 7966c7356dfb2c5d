/*
 * Service contract that starts an equipment check and exposes lastSuccessTime.
 */
package com.dalridex.live.equipment

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IClassroomEquipment : IService {
    fun launchCheckEquipment(context: Context, token: String)

    val lastSuccessTime: Long
}
