/*
 * Declares an empty interface with no members, like the live one.
 */
package com.edu.classroom.classgame.di

interface PlaybackClassGameModule {

}
