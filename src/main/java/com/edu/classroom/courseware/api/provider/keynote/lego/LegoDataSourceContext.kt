/*
 * Describes what a lego data source must provide: the data URL, whether the lego version is
 * active, and calls that fetch, submit and update interactive question status.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import edu.drariza.page.InteractiveEvent
import edu.drariza.page.InteractiveStatusInfo
import edu.drariza.page.SubmitInteractiveEventResponse
import edu.drariza.page.UpdateInteractiveStatusResponse
import io.reactivex.Single

interface LegoDataSourceContext {

    fun getDataUrl(): String?

    fun isLegoVersion(): Boolean

    /**
     * Reports its result through a callback that takes a status and a throwable, unlike the two
     * calls below, which return a Single.
     */
    fun fetchInteractiveStatus(
        dataUrl: String?,
        interactiveId: String?,
        pageIndex: Long,
        callback: ((InteractiveStatusInfo?, Throwable?) -> Unit)
    )

    fun submitInteractiveEvent(
        dataUrl: String?,
        interactiveEvent: InteractiveEvent
    ): Single<SubmitInteractiveEventResponse>

    /**
     * 提交互动题状态
     */
    fun updateInteractiveStatus(
        dataUrl: String?,
        interactiveStatusInfo: InteractiveStatusInfo
    ): Single<UpdateInteractiveStatusResponse>
}
