/*
 * Exception that carries an integer video state, embedded in its message.
 */
package com.edu.classroom.base.player

class VideoStateException constructor(val state: Int) :
    Exception("video state error = $state")
