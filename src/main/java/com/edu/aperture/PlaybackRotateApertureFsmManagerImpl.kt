/*
 * Adapts the rotate-aperture manager to playback by watching player status instead of live events.
 * On room entry it registers a play-status listener with the player handler, and it removes that
 * listener on exit. A successful seek or the end of playback clears the inherited per-user state
 * map and resets the sequence id. A successful seek also loads the student_list message at the
 * seek position into the user info manager. playerHandler and messageProvider are lateinit and
 * must be assigned before room entry and before any seek completes.
 */
package com.edu.aperture

import com.edu.classroom.IApertureProvider
import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IRotateUsersChangeListener
import com.edu.classroom.decoder.StageDecoder
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageProvider
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.playback.utils.PlaybackLog
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.stage.UserStageInfo
import edu.drariza.student.list.StudentListChannelData
import io.reactivex.Completable
import kotlinx.coroutines.launch

class PlaybackRotateApertureFsmManagerImpl constructor(
    messageDispatcher: MessageDispatcher, stageDecoder: StageDecoder,
    apertureProvider: IApertureProvider, userInfoManager: IUserInfoManager,
    messageMergeManager: IMessageMergeManager
) : RotateApertureFsmManagerImpl(messageDispatcher, stageDecoder, apertureProvider, userInfoManager, messageMergeManager) {

    /**
     * Assigned from outside; onEnterRoom and onExitRoom read it, and throw
     * UninitializedPropertyAccessException if it was never set.
     */
    lateinit var playerHandler: PlayStatusHandler
    lateinit var messageProvider: MessageProvider

    /**
     * Keeps the constructor's aperture provider so updateUserEntity can reach it; the constructor
     * parameter is not a property of this class.
     */
    private val apertureProvider2 = apertureProvider
    private val playStatusListener = PlayStatusListener(this, userInfoManager)
    private var seekTime = 0L

    /**
     * Nested rather than inner, so it reaches the manager's state only through the outer reference
     * passed in.
     */
    class PlayStatusListener constructor(private val outer: PlaybackRotateApertureFsmManagerImpl, private val userInfoManager: IUserInfoManager) : PlayStatusWrapper() {

        override fun onSeekRequest(teacherId: String, index: Int, seekTime: Long) {
            // Remembered as the most recently requested seek time.
            outer.seekTime = seekTime
        }

        override fun onSeekDone(success: Boolean, seekTime: Long) {
            // A failed seek leaves the user state map and sequence id untouched.
            if (success) {
                PlaybackLog.info("rotate playStatusListener onSeek success")
                outer.lastUserStateMap.clear()
                outer.lastSeqId = 0L
                // Uses the position reported by the completed seek, not the value stored by
                // onSeekRequest.
                val doneSeekTime = seekTime
                outer.launch {
                    try {
                        // student_list is queried at the reported seek position, e.g. done at 1000
                        // queries student_list at 1000.
                        val msg = outer.messageProvider.getLatestMessageAsync<Any>("student_list", doneSeekTime)
                        // A null result leaves the student list unchanged. A message of another
                        // type fails the cast and is logged by the catch below.
                        if (msg != null) userInfoManager.updateStudentList(msg as StudentListChannelData)
                        PlaybackLog.info("now rotate seek : $msg")
                    } catch (e: Exception) {
                        PlaybackLog.error("student_list message fetch crash e : $e")
                    }
                }
            }
        }

        /**
         * Applies the same reset as a successful seek, but does not fetch the student list again.
         */
        override fun onComplete() {
            PlaybackLog.info("rotate playStatusListener onComplete")
            outer.lastUserStateMap.clear()
            outer.lastSeqId = 0L
        }
    }

    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        // Registration happens synchronously, so the returned Completable is already complete.
        playerHandler.onPlayStatusStart(playStatusListener)
        return Completable.complete()
    }

    override fun onExitRoom(): Completable {
        playerHandler.onPlayStatusStop(playStatusListener)
        return Completable.complete()
    }

    override fun updateUserEntity(curUser: UserStageInfo) {
        super.updateUserEntity(curUser)
        // Only users who pull at least one of audio or video request a stage texture view.
        if (curUser.student_pull_audio || curUser.student_pull_video) {
            apertureProvider2.getTextureViewByUid(curUser.user_id, false, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
        }
    }

    /**
     * The empty body means rotation updates cause nothing in playback.
     */
    override fun notifyUsersRotated(usersRotateInfo: List<IRotateUsersChangeListener.UserRotateStageInfo>) {
    }
}
