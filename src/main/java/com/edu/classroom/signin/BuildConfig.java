package com.edu.classroom.signin;

public final class BuildConfig {
}
