/*
 * Chooses the concrete classroom fragment for a scene and client type. Only the live and playback
 * scenes are supported, and only for normal students and supervisors; classroomType is accepted
 * but has no effect on the choice.
 */
package com.edu.classroom.lynx.base

import com.edu.classroom.core.Scene
import com.edu.classroom.lynx.live.LynxStudentLiveFragment
import com.edu.classroom.lynx.playback.LynxStudentPlaybackFragment
import edu.drariza.common.ClientType

class LynxClassroomFragmentFactory : LynxClassroomFragment.Factory {

  fun createFragment(
    scene: Scene,
    clientType: ClientType,
    classroomType: ClassroomType
  ): LynxClassroomFragment {
    // Supervisors get the same fragment classes as normal students, so the pair (Playback,
    // Supervisor) yields a LynxStudentPlaybackFragment. Any other pair reaches the else branch and
    // throws.
    val fragment = when {
      scene == Scene.Live && clientType == ClientType.ClientTypeStudentNormal ->
        LynxStudentLiveFragment()
      scene == Scene.Playback && clientType == ClientType.ClientTypeStudentNormal ->
        LynxStudentPlaybackFragment()
      scene == Scene.Live && clientType == ClientType.ClientTypeSupervisor -> LynxStudentLiveFragment()
      scene == Scene.Playback && clientType == ClientType.ClientTypeSupervisor -> LynxStudentPlaybackFragment()
      else -> throw IllegalArgumentException("there is no matchable LynxClassroomFragment")
    }
    return fragment
  }
}
