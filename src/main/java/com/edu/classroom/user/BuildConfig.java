package com.edu.classroom.user;

public final class BuildConfig {
}
