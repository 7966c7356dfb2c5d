/*
 * Declares an empty utility class that has no members and no behavior.
 */
package com.edu.classroom.base.ui.utils;

public class OnSingleTapUtils {
}
