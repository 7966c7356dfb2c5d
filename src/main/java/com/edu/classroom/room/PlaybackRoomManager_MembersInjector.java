package com.edu.classroom.room;

import c.b_2;

/**
 * Declares no injection methods. PlaybackRoomManager's fields are injected through
 * AbsRoomManager_MembersInjector.
 */
public final class PlaybackRoomManager_MembersInjector implements b_2<PlaybackRoomManager> {
}
