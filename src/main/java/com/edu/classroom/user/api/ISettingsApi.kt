package com.edu.classroom.user.api

import com.bytedance.retrofit2.c.b_2
import com.bytedance.retrofit2.c.t
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.user.UpdateEquipmentRequest
import edu.drariza.user.UpdateEquipmentResponse
import io.reactivex.Single

/**
 * This update path is versioned v1, while the equipment endpoints in IUserApi use v2.
 */
interface ISettingsApi {

    @Retry(a = 2)
    @t(a = "/classroom/media/equipment/v1/update_equipment/")
    fun updateEquipment(@b_2 body: UpdateEquipmentRequest): Single<UpdateEquipmentResponse>

    companion object
}
