package com.edu.classroom.tools;

public final class BuildConfig {
}
