package com.edu.classroom.room;

public final class BuildConfig {
}
