package com.edu.classroom.devicedetect;

public final class BuildConfig {
}
