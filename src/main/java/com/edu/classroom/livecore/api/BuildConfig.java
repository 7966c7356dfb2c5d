package com.edu.classroom.livecore.api;

public final class BuildConfig {
}
