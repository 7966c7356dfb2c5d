/*
 * Sends hand-raise and put-down requests for a room through a Retrofit service, running each call
 * on the IO scheduler and delivering results on the Android main thread. Each method builds its
 * request, subscribes once and returns the Disposable, which the caller keeps to cancel the call
 * and drop pending callbacks.
 */
package com.edu.classroom.tools.handup.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.tools.handup.api.IHandUpApi
import edu.drariza.handup.HandupRequest
import edu.drariza.handup.HandupResponse
import edu.drariza.handup.PutDownRequest
import edu.drariza.handup.PutDownResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HandUpRepoImpl : HandUpRepository {
    /**
     * The service is created once per repository instance, from the Retrofit object that the
     * shared classroom config holds when this class is constructed.
     */
    private val handUpApi = ClassroomConfig.get().retrofit
        .create(IHandUpApi::class.java)

    override fun handsUp(
        roomId: String,
        userId: String,
        onResponse: ((HandupResponse) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ): Disposable {
        val request = HandupRequest.Builder()
            .room_id(roomId)
            .user_id(userId)
            .build()
        // request on a background scheduler, deliver results on the main thread
        return handUpApi.handUp(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { onResponse?.invoke(it) }, Consumer {
                // The stack trace is printed even when onError is null, so a failure still shows
                // in the log.
                it.printStackTrace()
                onError?.invoke(it)
            })
    }

    override fun putDown(
        roomId: String,
        onResponse: ((PutDownResponse) -> Unit)?,
        onError: ((Throwable) -> Unit)?
    ): Disposable {
        // The put-down request carries only the room id, while the hand-up request also names the
        // user.
        val request = PutDownRequest.Builder().room_id(roomId).build()
        return handUpApi.putDown(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { onResponse?.invoke(it) }, Consumer {
                it.printStackTrace()
                onError?.invoke(it)
            })
    }
}
