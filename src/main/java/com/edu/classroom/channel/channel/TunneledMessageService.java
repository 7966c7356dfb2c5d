/*
 * Declares a memberless tunneled message service interface in the channel package.
 */
package com.edu.classroom.channel.channel;

public interface TunneledMessageService {
}
