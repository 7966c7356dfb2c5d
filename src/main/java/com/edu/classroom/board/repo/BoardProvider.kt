package com.edu.classroom.board.repo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.board.IBoardProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * The room's board requests ([roomId], through [retrofit]); what is still pending is dropped when
 * the room is left.
 */
class BoardProvider(private val roomId: String, private val retrofit: IRetrofit) : IBoardProvider {

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
    }
}
