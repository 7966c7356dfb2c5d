/*
 * Picks the fragment for a classroom from the scene and client type. Normal students get a live or
 * a playback fragment. Supervisors get the monitor fragment when live and the student playback
 * fragment otherwise. The classroomType argument is never read, and any other pairing throws.
 */
package com.edu.classroom.teach

import com.edu.classroom.core.Scene
import com.edu.npy.room.live.MonitorLiveFragment
import com.edu.npy.room.live.StudentLiveFragment
import com.edu.npy.room.playback.StudentPlaybackFragment
import edu.drariza.common.ClientType

class ClassroomFragmentFactory : ClassroomFragment.Factory {
    override fun createFragment(scene: Scene, clientType: ClientType, classroomType: ClassroomType): ClassroomFragment {
        var fragment:ClassroomFragment
        if (scene == Scene.Live && clientType == ClientType.ClientTypeStudentNormal) {
            fragment = StudentLiveFragment()
        } else if (scene == Scene.Playback && clientType == ClientType.ClientTypeStudentNormal) {
            fragment = StudentPlaybackFragment()
        }
        else if (scene == Scene.Live && clientType == ClientType.ClientTypeSupervisor) {
            fragment = MonitorLiveFragment()
        } else if (scene == Scene.Playback && clientType == ClientType.ClientTypeSupervisor) {
            fragment=StudentPlaybackFragment()
        }else {
            // Reached when the client type is neither a normal student nor a supervisor, whatever
            // the scene.
            throw IllegalArgumentException("there is no matchable ClassroomFragment")
        }

        return fragment
    }
}
