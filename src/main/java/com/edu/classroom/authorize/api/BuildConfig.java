package com.edu.classroom.authorize.api;

public final class BuildConfig {
}
