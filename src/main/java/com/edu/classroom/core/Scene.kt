/*
 * Kinds of classroom session: live, playback or record.
 */
package com.edu.classroom.core

enum class Scene {
    Live, Playback, Record
}
