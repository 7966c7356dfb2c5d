/*
 * A player error whose what code stays readable as a property, while extra appears only in the
 * message.
 */
package com.edu.classroom.classvideo.api.player

class PlayerException(val what: Int, extra: Int) : Exception("player exception what = $what  extra = $extra") {
}
