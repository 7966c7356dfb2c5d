/*
 * Empty class with no members, so it holds no state.
 */
package com.edu.classroom.channel.channel.websocket

class AckEntry
