package com.edu.classroom.lynx.playback

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.di.BaseComponent
import com.edu.classroom.card.comp.EduCompManager
import com.edu.classroom.core.DaggerPlaybackComponent
import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.lynx.R
import com.edu.classroom.lynx.base.LynxBaseStudentFragment
import com.edu.classroom.lynx.base.LynxStudentBaseRoomViewModel
import com.edu.classroom.lynx.base.ViewModelFactory
import com.edu.classroom.lynx.di.scopedComponent
import com.edu.classroom.playback.PlayStatusWrapper
import com.edu.classroom.room.module.ClassroomStatus
import javax.inject.Inject

/**
 * Student playback classroom screen. It builds its own component scope (the playback component,
 * also handed to EduCompManager for the card's elements) and releases it when the fragment is
 * destroyed, so a view made again keeps the component injected on attach; while it exists it
 * follows the recorded lesson's play status and tells the room event listener when the lesson has
 * played to its end.
 */
class LynxStudentPlaybackFragment : LynxBaseStudentFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<LynxStudentPlaybackViewModel>

    @Inject
    lateinit var playStatusHandler: PlayStatusHandler

    private val playStatusWrapper = object : PlayStatusWrapper() {
        override fun onComplete() {
            getRoomEventListener()?.onRoomStatusChanged(ClassroomStatus.AfterTeaching)
        }
    }

    override fun getLayoutId() = R.layout.fragment_lynx_classroom

    override fun createViewModel(): LynxStudentBaseRoomViewModel {
        return ViewModelProviders.of(this, viewModelFactory)[LynxStudentPlaybackViewModel::class.java]
    }

    val component: LynxStudentPlaybackComponent by scopedComponent {
        // The playback component is built first because the fragment's component depends on it.
        val playbackComponent = DaggerPlaybackComponent.builder()
            .baseComponent(BaseComponent.baseComponent)
            // The recorded lesson is played from its start, as the classroom's playback screen does.
            .timestamp(0L)
            .scene(scene)
            .clientType(clientType)
            .roomId(roomId)
            .token(token)
            .build()
        EduCompManager.instance.setPlaybackComponent(playbackComponent)
        DaggerLynxStudentPlaybackComponent.builder()
            .setBaseComponent(BaseComponent.baseComponent)!!
            .setPlaybackComponent(playbackComponent)!!
            .setClassroomType(classroomType)!!
            .setRoomId(roomId)!!
            .setUserId(userId)!!
            .build()!!
    }

    override fun injectComponent() {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playStatusHandler.onPlayStatusStart(playStatusWrapper)
    }

    override fun onDestroy() {
        super.onDestroy()
        playStatusHandler.onPlayStatusStop(playStatusWrapper)
        releaseScope()
    }
}
