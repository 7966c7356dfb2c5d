/*
 * Extends the base courseware manager for live rooms. Prepare-state listeners also receive the
 * room's enter info, and group auth updates are turned into the current user's courseware
 * authorization and passed to dispatchAuthStatus. The authBound flag keeps that subscription to
 * one per pause and release cycle.
 */
package com.edu.classroom.courseware

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.rxjava.subscribeWithDisposables
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosPrepareStateListener
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomManager
import com.edu.classroom.room.module.EnterRoomInfo
import edu.drariza.common.AuthStatus
import edu.drariza.common.AuthType
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@ClassroomScope
class LiveCoursewareManagerImpl(
    private val roomId: String,
    private val roomManager: RoomManager
) : BaseCoursewareManagerImpl(roomId, roomManager), CoroutineScope by MainScope() {

    override fun registerPrepareStateListener(listener: ICocosPrepareStateListener) {
        super.registerPrepareStateListener(listener)
        // Besides the base registration, each call adds a room lifecycle listener that forwards
        // enter info to this listener. Exit completes at once, and the foreground and background
        // hooks keep the interface defaults.
        roomManager.addRoomLifecycleListener(object : RoomLifecycleListener {
            override fun onEnterRoom(info: EnterRoomInfo): Completable {
                listener?.onEnterRoomInfo(info)
                return Completable.complete()
            }

            override fun onExitRoom(): Completable {
                return Completable.complete()
            }

            override fun onAppForeground() {
                super.onAppForeground()
            }

            override fun onAppBackground() {
                super.onAppBackground()
            }
        })
    }

    /**
     * The first pause subscribes to group auth; the subscription is kept in disposables.
     */
    override fun pause() {
        super.pause()
        if (!authBound) {
            authBound = true
            bindAuthorizeManager()
        }
    }

    /**
     * Set on the first pause and cleared only by release, so later pauses do not subscribe again.
     */
    private var authBound = false

    /** release() clears disposables, so the next pause must subscribe again. */
    override fun release() {
        super.release()
        authBound = false
    }

    /**
     * 获取权限校验
     */
    private fun bindAuthorizeManager(){
        // The user id is read once here, so every later auth update is looked up with the id
        // current at subscription time.
        val userId = ClassroomConfig.get().accountInfo.userIdProvider.invoke()
        authorizeManager.observeGroupAuth().subscribeWithDisposables(disposables, {
            // Looks up UserAuthMap by user id, then AuthMap by the courseware auth type. A missing
            // level at any step gives AuthStatusNoAuth, e.g. a user absent from the map is treated
            // as unauthorized.
            val authStatus = it.UserAuthMap?.get(userId)?.AuthMap?.get(AuthType.AuthTypeCourseware.value)?.auth_status?.let { AuthStatus.fromValue(it.value) } ?: AuthStatus.AuthStatusNoAuth
            this.dispatchAuthStatus(authStatus);
        },{
            // An error ends the Rx stream, and the user is then reported as having no courseware
            // authorization.
            dispatchAuthStatus(AuthStatus.AuthStatusNoAuth)
            it.printStackTrace();
        })
    }

}
