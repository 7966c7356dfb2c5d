/*
 * Wraps a failure during message fetching and keeps the original cause.
 */
package com.edu.classroom.message

class MsgFetchException(cause: Throwable) : Exception("message fetch error", cause)
