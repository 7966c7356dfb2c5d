/*
 * Has no members, so it adds no bindings or methods to anything that uses it.
 */
package com.edu.npy.room.playback.di

interface StudentPlaybackModule {

}
