/*
 * Adapts a BoardRepo to the doodle data-provider interface by subscribing to the repo's packet
 * streams and passing each result or error to the caller's BoardGetCallback. Every subscription
 * goes into one shared CompositeDisposable, so reset cancels all pending fetches at once. Each
 * method first asks PatchProxy whether a patch redirect handles the call.
 */
package com.edu.classroom.board

import com.edu.classroom.board.repo.BoardRepo
import com.edu.classroom.doodle.api.BoardGetCallback
import com.edu.classroom.doodle.api.IDoodleDataProvider
import com.edu.classroom.doodle.model.DoodleEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.CompositeDisposable

class DoodleDataProviderImpl : IDoodleDataProvider {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on first use; holds every fetch subscription until reset clears it.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Must be assigned before any fetch or isReady call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repo: BoardRepo

    override fun fetchBoardData(
        boardId: String,
        pageId: String,
        roomId: String,
        maxPIdMap: Map<String, Int>,
        fromHistory: Boolean,
        callback: BoardGetCallback
    ) {
        // If the redirect reports the call as supported, the patched code has run and this body is
        // skipped; booleans are passed as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(boardId, pageId, roomId, maxPIdMap, (if (fromHistory) 1 else 0).toByte(), callback), this, patchRedirect, false, 3014).isSupported) {
            return
        }
        // Emitted events are cast to ArrayList for the callback, and stream errors go to onError
        // instead.
        val disposable = repo.getBoardPacket(roomId, boardId, maxPIdMap, fromHistory).subscribe({ events ->
            callback?.onSuccess(events as ArrayList<DoodleEvent>)
        }, { e ->
            callback?.onError(e)
        })
        // Kept so that reset can cancel this request if it is still in flight.
        disposables.add(disposable)
    }

    override fun fetchBoardDataWithFilter(
        boardId: String,
        roomId: String,
        supplyMap: Map<String, List<Int>>,
        fromLocal: Boolean,
        callback: BoardGetCallback
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(boardId, roomId, supplyMap, (if (fromLocal) 1 else 0).toByte(), callback), this, patchRedirect, false, 3015).isSupported) {
            return
        }
        val disposable = repo.getPacket(roomId, boardId, supplyMap, fromLocal).subscribe({ events ->
            callback?.onSuccess(events as ArrayList<DoodleEvent>)
        }, { e ->
            callback?.onError(e)
        })
        disposables.add(disposable)
    }

    override fun isReady(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 3016)
        if (result.isSupported) {
            // A supported redirect's value replaces the repo's readiness flag.
            return result.result as Boolean
        }
        return repo.isReady
    }

    override fun reset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 3017).isSupported) {
            return
        }
        // clear disposes pending subscriptions so their callbacks stop firing, while the container
        // stays usable for later fetches.
        disposables.clear()
    }
}
