/*
 * Player error whose message embeds both codes, but only what stays readable as a property.
 */
package com.edu.classroom.playback.player

public class RxPlayerException(public val what: Int, extra: Int)
    : Exception("player error: what = $what, extra = $extra")
