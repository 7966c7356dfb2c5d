package com.edu.classroom.authorize;

public final class BuildConfig {
}
