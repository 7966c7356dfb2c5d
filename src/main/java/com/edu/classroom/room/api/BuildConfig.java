package com.edu.classroom.room.api;

public final class BuildConfig {
}
