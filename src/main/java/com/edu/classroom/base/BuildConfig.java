package com.edu.classroom.base;

public final class BuildConfig {
}
