package com.edu.classroom;

public final class BuildConfig {
}
