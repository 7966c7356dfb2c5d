package com.edu.classroom.base.record

/**
 * AudioRecord.read failed with the given error code (ERROR_INVALID_OPERATION, ERROR_BAD_VALUE,
 * ERROR_DEAD_OBJECT or ERROR).
 */
class AudioRecordException(val code: Int) : Exception("AudioRecord read failed: $code")
