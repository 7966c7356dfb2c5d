package com.edu.classroom.page;

public final class BuildConfig {
}
