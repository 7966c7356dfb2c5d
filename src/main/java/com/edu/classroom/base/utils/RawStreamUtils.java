/*
 * Declares an empty class with no fields or methods.
 */
package com.edu.classroom.base.utils;

public class RawStreamUtils {
}
