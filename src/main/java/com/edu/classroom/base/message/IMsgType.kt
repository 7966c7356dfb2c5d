package com.edu.classroom.base.message

/**
 * Marks a kind of classroom message (see ClassroomMsgType for its type name and category).
 */
interface IMsgType
