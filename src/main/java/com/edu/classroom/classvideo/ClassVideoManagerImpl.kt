package com.edu.classroom.classvideo

import com.edu.classroom.classvideo.api.AbsCoreController
import com.edu.classroom.classvideo.api.ClassVideoManager
import com.edu.classroom.classvideo.api.IClassVideoController
import com.edu.classroom.classvideo.api.INPYCourseWareVideoController
import com.edu.classroom.classvideo.api.repo.ClassVideoRepo
import com.edu.classroom.classvideo.decoder.VideoDataDecoder
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import edu.drariza.classvideo.PlayerData

/**
 * The room's class video. The courseware asks for its video controller; from then on the room's
 * "player" messages (the teacher's video state) reach the class video controller. The repo,
 * dispatcher, decoder and handler are injected after construction (see the members injector).
 */
class ClassVideoManagerImpl(
    private val roomId: String,
    private val classVideoController: IClassVideoController,
    private val npyVideoController: NPYVideoController
) : ClassVideoManager {

    lateinit var classVideoRepo: ClassVideoRepo
    lateinit var messageDispatcher: MessageDispatcher
    lateinit var videoDataDecoder: VideoDataDecoder
    lateinit var playStatusHandler: PlayStatusHandler

    private val playerObserver = object : MessageObserver<PlayerData?> {
        override fun onMessage(message: PlayerData?) {
            message ?: return
            (classVideoController as? AbsCoreController)?.onReceiveStateData(videoDataDecoder.decode(message))
        }
    }

    /** Read once: the first read subscribes the class video to the room's "player" messages. */
    private val courseWareController: INPYCourseWareVideoController by lazy {
        messageDispatcher.addKeyedObserver("player", playerObserver)
        npyVideoController
    }

    override fun getCourseWareVideoController() = courseWareController
}
