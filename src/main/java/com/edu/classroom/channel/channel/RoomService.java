/*
 * Declares a memberless room service interface in the channel package.
 */
package com.edu.classroom.channel.channel;

public interface RoomService {
}
