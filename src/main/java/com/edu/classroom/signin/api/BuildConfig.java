package com.edu.classroom.signin.api;

public final class BuildConfig {
}
