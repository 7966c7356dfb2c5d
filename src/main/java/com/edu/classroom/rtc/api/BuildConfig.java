package com.edu.classroom.rtc.api;

public final class BuildConfig {
}
