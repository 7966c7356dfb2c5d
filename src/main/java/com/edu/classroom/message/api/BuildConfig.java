package com.edu.classroom.message.api;

public final class BuildConfig {
}
