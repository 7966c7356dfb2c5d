package com.edu.classroom.stimulate.fetcher

import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.network.adapters.rxjava2.retry.Retry
import edu.drariza.stimulate.GetAwardConfigRequest
import edu.drariza.stimulate.GetAwardConfigResponse
import edu.drariza.stimulate.GetAwardRankRequest
import edu.drariza.stimulate.GetAwardRankResponse
import edu.drariza.stimulate.GetUserStimulateStatisticRequest
import edu.drariza.stimulate.GetUserStimulateStatisticResponse
import io.reactivex.Single
import kotlinx.coroutines.ar

/**
 * Every endpoint carries Retry(2); getAwardConfig returns a different asynchronous wrapper type
 * than the other two, so callers consume it differently.
 */
interface StimulateDataFetcher {

    @t("/classroom/stimulate/v1/get_user_stimulate_statistic/")
    @Retry(count = 2)
    fun getRemoteAccount(@Body request: GetUserStimulateStatisticRequest): ar<GetUserStimulateStatisticResponse>

    @t("/classroom/stimulate/v1/get_award_config/")
    @Retry(count = 2)
    fun getAwardConfig(@Body request: GetAwardConfigRequest): Single<GetAwardConfigResponse>

    @t("/classroom/stimulate/v1/get_award_rank/")
    @Retry(count = 2)
    fun getRemoteRankList(@Body request: GetAwardRankRequest): ar<GetAwardRankResponse>
}
