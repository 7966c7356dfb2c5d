package com.edu.classroom.im;

public final class BuildConfig {
}
