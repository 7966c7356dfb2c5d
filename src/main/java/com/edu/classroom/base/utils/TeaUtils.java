/*
 * Declares an empty class marked @Deprecated, with no members.
 */
package com.edu.classroom.base.utils;

@Deprecated
public class TeaUtils {

}
