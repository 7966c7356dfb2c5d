/*
 * An interface with no members, giving implementations only a common type.
 */
package com.edu.classroom.follow.api

interface IAudioFollowManager
