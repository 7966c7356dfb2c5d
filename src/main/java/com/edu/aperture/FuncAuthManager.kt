/*
 * Connects an authorization manager's GroupAuth stream to listeners keyed by scene and user. The
 * constructor subscribes straight away. Each GroupAuth that arrives is cached and then pushed to
 * every registered listener. requestFuncAuthWithCallback registers a listener and replays the
 * cached value at once if one has arrived. requestFuncAuth removes that entry. release drops all
 * listeners and disposes the subscription.
 */
package com.edu.aperture

import com.edu.classroom.IFuncAuthManager
import com.edu.classroom.IFuncAuthTypeChangeListener
import com.edu.classroom.authorize.api.IAuthorizeManager
import com.edu.classroom.base.rxjava.subscribeWithDisposable
import edu.drariza.common.GroupAuth
import io.reactivex.disposables.CompositeDisposable

/**
 * 功能鉴权模块适配
 */
class FuncAuthManager(private val authorizeManager: IAuthorizeManager): IFuncAuthManager {

    private var groupAuth: GroupAuth? = null

    private val disposables = CompositeDisposable()

    private val listeners: MutableMap<String, OnAuthChange> = hashMapOf()

    init {
        observeGroupAuth()
    }

    /**
     * 订阅GroupAuth变更
     */
    private fun observeGroupAuth() {
        authorizeManager.observeGroupAuth().subscribeWithDisposable(disposables) { auth ->
            groupAuth = auth
            dispatchAuth(auth)
        }
    }

    /**
     * 向所有的鉴权发送鉴权变更通知
     */
    private fun dispatchAuth(auth: GroupAuth) {
        listeners.forEach {
            it.value.listener.onFuncAuthTypeChanged(auth)
        }
    }

    override fun requestFuncAuthWithCallback(userId: String, scene: String, listener: IFuncAuthTypeChangeListener) {
        // Registering again with the same scene and user replaces the earlier listener, so only
        // the latest one gets notified.
        listeners[buildKey(userId, scene)] = OnAuthChange(userId, listener)
        groupAuth?.apply { listener.onFuncAuthTypeChanged(this) }
    }

    override fun requestFuncAuth(userId: String, scene: String) {
        listeners.remove(buildKey(userId, scene))
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun release() {
        clearListeners()
        // The subscription is made only in init, so this instance gets no further GroupAuth values
        // after this call.
        disposables.clear()
    }

    private fun buildKey(uId: String, scene: String): String {
        // For example, scene "live" and user "42" give the key "live_42".
        return "${scene}_$uId"
    }

    /**
     * 操作权限变更的回调
     */
    data class OnAuthChange(val uId: String, val listener: IFuncAuthTypeChangeListener)
}
