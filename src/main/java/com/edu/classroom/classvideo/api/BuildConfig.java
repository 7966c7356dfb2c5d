package com.edu.classroom.classvideo.api;

public final class BuildConfig {
}
