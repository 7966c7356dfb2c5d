package com.edu.classroom.follow;

public final class BuildConfig {
}
