/*
 * Implements the memberless RoomService and holds only a log tag.
 */
package com.edu.classroom.channel.channel;

public class RoomServiceImpl implements RoomService {

    private static final String TAG = "RoomServiceImpl";

}
