/*
 * Wraps the player's what and extra codes and a message; code mirrors what.
 */
package com.edu.classroom.base.player

class PlayerException constructor(val what: Int, val extra: Int, val msg: String?) :
    Exception("player exception what = $what  extra = $extra msg = $msg") {
    var code: Int = what
        private set
}
