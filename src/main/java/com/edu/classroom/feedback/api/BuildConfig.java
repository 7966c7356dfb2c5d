package com.edu.classroom.feedback.api;

public final class BuildConfig {
}
