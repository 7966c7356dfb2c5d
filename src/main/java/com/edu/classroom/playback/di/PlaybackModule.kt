/*
 * Declares an empty abstract class with no members or bindings.
 */
package com.edu.classroom.playback.di

abstract class PlaybackModule {
}
