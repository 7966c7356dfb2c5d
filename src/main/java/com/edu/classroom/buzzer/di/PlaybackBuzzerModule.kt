package com.edu.classroom.buzzer.di

/**
 * Declares an empty interface that has no members or annotations.
 */
interface PlaybackBuzzerModule
