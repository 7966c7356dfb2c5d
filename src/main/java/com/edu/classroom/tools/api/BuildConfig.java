package com.edu.classroom.tools.api;

public final class BuildConfig {
}
