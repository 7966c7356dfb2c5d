package com.edu.classroom.coursware;

public final class BuildConfig {
}
