package com.edu.classroom.message

/**
 * Wraps the failure to store messages as cause under a fixed message.
 */
class MsgPersistException(cause: Throwable) : Exception("message persist error", cause)
