/*
 * Declares an empty class with no members or behavior.
 */
package com.edu.classroom.base.rtccommon

class ClassroomEngineProviderKt
{
}
