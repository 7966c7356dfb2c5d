/*
 * Declares a service interface with one POST call that sends an UpdateEquipmentRequest body and
 * emits one UpdateEquipmentResponse through an RxJava Single.
 */
package com.edu.classroom.user.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.user.UpdateEquipmentRequest
import edu.drariza.user.UpdateEquipmentResponse
import io.reactivex.Single

interface ISettingsApi {

    @Retry(count = 2)
    @POST("/classroom/media/equipment/v1/update_equipment/")
    fun updateEquipment(@Body body: UpdateEquipmentRequest): Single<UpdateEquipmentResponse>

    /**
     * The empty companion object lets callers declare extension functions on
     * ISettingsApi.Companion.
     */
    companion object
}
