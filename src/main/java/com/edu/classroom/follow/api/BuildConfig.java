package com.edu.classroom.follow.api;

public final class BuildConfig {
}
