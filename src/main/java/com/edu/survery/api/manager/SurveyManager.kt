package com.edu.survery.api.manager

import com.edu.classroom.room.RoomLifecycleListener

/**
 * The classroom's survey: one of the room lifecycle listeners of the live and playback components.
 */
interface SurveyManager : RoomLifecycleListener
