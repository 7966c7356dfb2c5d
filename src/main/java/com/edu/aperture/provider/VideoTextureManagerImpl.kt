/*
 * Classroom-scoped VideoTextureManager that holds a room manager, an aperture provider and a data
 * provider, plus a string-keyed map cache.
 */
package com.edu.aperture.provider

import com.edu.classroom.IApertureProvider
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.room.RoomManager
import com.edu.classroom.texture_manager.VideoTextureManager
import com.edu.aperture.provider.module.DataProvider

@ClassroomScope
class VideoTextureManagerImpl(
    private val roomManager: RoomManager,
    private val apertureProvider: IApertureProvider,
    private val dataProvider: DataProvider
) : VideoTextureManager {
    /**
     * Keys are strings and values may be of any type.
     */
    private val cache: MutableMap<String, Any> = hashMapOf()

}
