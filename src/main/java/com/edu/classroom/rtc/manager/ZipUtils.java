package com.edu.classroom.rtc.manager;

/**
 * Declares no fields or methods, so it carries no behavior.
 */
public class ZipUtils {}
