package com.edu.classroom.board.repo

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.board.GetBoardPacketsRequest
import edu.drariza.board.GetBoardPacketsResponse
import edu.drariza.board.SendBoardPacketsRequest
import edu.drariza.board.SendBoardPacketsResponse
import io.reactivex.Single

/**
 * Board endpoints: packets fetched by the highest id per operator or by the ids missing per
 * operator, and the local user's packets (strokes or traces) sent up.
 */
interface BoardApi {
    @POST("/classroom/board/v1/get_board_packets/")
    @Retry(count = 2)
    fun getBoardPackets(@Body request: GetBoardPacketsRequest): Single<GetBoardPacketsResponse>

    @POST("/classroom/board/v1/get_packets/")
    @Retry(count = 2)
    fun getPackets(@Body request: GetBoardPacketsRequest): Single<GetBoardPacketsResponse>

    @POST("/classroom/board/v1/send_packets/")
    fun sendPackets(@Body request: SendBoardPacketsRequest): Single<SendBoardPacketsResponse>

    @POST("/classroom/board/v1/send_trace/")
    fun sendTrace(@Body request: SendBoardPacketsRequest): Single<SendBoardPacketsResponse>
}
