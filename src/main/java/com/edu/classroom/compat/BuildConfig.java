package com.edu.classroom.compat;

public final class BuildConfig {
}
