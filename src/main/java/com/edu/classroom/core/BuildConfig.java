package com.edu.classroom.core;

public final class BuildConfig {
}
