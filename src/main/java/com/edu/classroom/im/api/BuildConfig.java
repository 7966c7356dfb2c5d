package com.edu.classroom.im.api;

public final class BuildConfig {
}
