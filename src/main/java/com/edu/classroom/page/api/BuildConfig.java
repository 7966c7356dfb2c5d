package com.edu.classroom.page.api;

public final class BuildConfig {
}
