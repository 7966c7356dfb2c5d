/*
 * Mic-compete state handling that declares nothing beyond the inherited room lifecycle callbacks.
 */
package com.edu.classroom

import com.edu.classroom.room.RoomLifecycleListener

interface IMicCompeteFsmManager : RoomLifecycleListener
