/*
 * An empty public class with no state or behavior of its own.
 */
package com.edu.classroom.rtc.api;

public class LinkMicParseManger {
}
