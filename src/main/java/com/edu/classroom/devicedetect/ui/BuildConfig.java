package com.edu.classroom.devicedetect.ui;

public final class BuildConfig {
}
