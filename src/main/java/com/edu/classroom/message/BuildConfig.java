package com.edu.classroom.message;

public final class BuildConfig {
}
