/*
 * A contract whose single method, getScene, supplies an InteractiveScene.
 */
package com.edu.classroom.follow.api

import edu.drariza.common.InteractiveScene

interface IAudioFollowSetting {
    fun getScene(): InteractiveScene
}
