/*
 * Contract for a polling source: it fetches a raw response for a PollSchedule as a Single, passes
 * messages on, and reports whether polling is running.
 */
package com.edu.classroom.channel.channel.poll

import com.bytedance.retrofit2.mime.TypedInput
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.channel.net.response.PollSchedule

import io.reactivex.Single

interface IPollService {

  fun fetchPollResponse(request: PollSchedule): Single<TypedInput>

  fun dispatchMessage(message: ClassroomMessage)

  fun isPolling(): Boolean

}
