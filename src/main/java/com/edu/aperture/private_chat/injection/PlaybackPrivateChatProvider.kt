/*
 * Applies private-chat stream changes to a playback player by muting and unmuting tracks.
 */
package com.edu.aperture.private_chat.injection

import com.edu.aperture.private_chat.dispatcher.PrivateChatFeed
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.playback.IPlaybackVideoProvider
import com.edu.classroom.playback.SyncPlayerController
import com.edu.classroom.room.RoomManager
import com.edu.classroom.texture_manager.VideoTextureManager
import com.edu.classroom.user.api.IUserInfoManager

@ClassroomScope
class PlaybackPrivateChatProvider(
    private val playerController: SyncPlayerController,
    roomManager: RoomManager,
    userInfoManager: IUserInfoManager,
    dispatcher: PrivateChatFeed,
    videoTextureManager: VideoTextureManager
) : BasePrivateChatProvider(roomManager, userInfoManager, dispatcher, videoTextureManager) {

    /**
     * Only the teacher's track is affected: open false mutes the teacher and open true unmutes
     * them. Other uids are ignored.
     */
    override fun setStreamOpen(uid: String, open: Boolean) {
        if (isTeacher(uid)) {
            playerController.setTeacherMuted(!open)
        }
    }

    /**
     * closed true mutes and false unmutes. Students are muted on their stage video source.
     */
    override fun setStreamClosed(uid: String, closed: Boolean) {
        if (isTeacher(uid)) {
            playerController.setTeacherMuted(closed)
        } else {
            playerController.setStreamMuted(uid, closed, IPlaybackVideoProvider.VideoTag.VidSourceTagStage)
        }
    }

}
