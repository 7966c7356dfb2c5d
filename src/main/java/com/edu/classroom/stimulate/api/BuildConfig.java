package com.edu.classroom.stimulate.api;

public final class BuildConfig {
}
