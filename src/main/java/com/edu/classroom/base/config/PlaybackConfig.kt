package com.edu.classroom.base.config

/** Where a playback room's stored messages are fetched from. */
class PlaybackConfig(val messageUrlProvider: () -> String)
