package com.edu.classroom.rtc;

public final class BuildConfig {
}
