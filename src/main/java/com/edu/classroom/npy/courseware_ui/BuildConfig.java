package com.edu.classroom.npy.courseware_ui;

public final class BuildConfig {
}
