package com.edu.classroom.stimulate;

public final class BuildConfig {
}
