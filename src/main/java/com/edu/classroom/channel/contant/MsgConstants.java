/*
 * Holds only a tag string constant, with no other members or behavior.
 */
package com.edu.classroom.channel.contant;

public class MsgConstants {
    public static final java.lang.String TAG = "MsgConstants";
}
