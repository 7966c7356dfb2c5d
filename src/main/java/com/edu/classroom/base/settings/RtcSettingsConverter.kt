/*
 * Declares a class with no body, members or behavior.
 */
package com.edu.classroom.base.settings

class RtcSettingsConverter
