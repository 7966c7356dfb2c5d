package com.edu.classroom.courseware.api;

public final class BuildConfig {
}
