package com.edu.classroom.lynx;

public final class BuildConfig {
}
