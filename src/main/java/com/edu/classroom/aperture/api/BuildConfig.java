package com.edu.classroom.aperture.api;

public final class BuildConfig {
}
