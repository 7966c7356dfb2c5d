/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.edu.classroom.channel.api.dispatch;

public interface StatusWatcher {
}
