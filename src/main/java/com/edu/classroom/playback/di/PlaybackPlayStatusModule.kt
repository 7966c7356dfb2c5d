/*
 * Declares an empty interface with no members, beside the other modules.
 */
package com.edu.classroom.playback.di

interface PlaybackPlayStatusModule {
}
