package com.edu.classroom.feedback;

public final class BuildConfig {
}
