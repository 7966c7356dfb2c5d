/*
 * Exception type with no message or extra state of its own.
 */
package com.edu.classroom.base.sdkmonitor

class QualityMonitorException : Exception()
