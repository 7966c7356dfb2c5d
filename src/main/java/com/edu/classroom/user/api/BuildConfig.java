package com.edu.classroom.user.api;

public final class BuildConfig {
}
