package com.edu.classroom.page.api

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.page.GetSeqIdRequest
import edu.drariza.page.GetSeqIdResponse
import io.reactivex.Single

/**
 * The page service of the classroom backend.
 */
interface IPageApi {

    /** The room's current interactive sequence id, which the interactive pages number from. */
    @POST("/classroom/courseware/page/v1/get_seq_id/")
    @Retry(count = 1)
    fun getSequenceId(@Body request: GetSeqIdRequest): Single<GetSeqIdResponse>
}
