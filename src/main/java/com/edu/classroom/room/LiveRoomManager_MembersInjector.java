package com.edu.classroom.room;

import c.b_2;

/**
 * Declares no injection methods. LiveRoomManager's injected fields are set through
 * AbsRoomManager_MembersInjector.
 */
public final class LiveRoomManager_MembersInjector implements b_2<LiveRoomManager> {
}
