package com.edu.classroom.base.config

/** The message channel's switches: whether the long link (websocket) may carry the room's messages. */
class ChannelConfig(val wsChannelEnabled: () -> Boolean)
