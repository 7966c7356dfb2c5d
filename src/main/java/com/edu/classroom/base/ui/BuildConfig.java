package com.edu.classroom.base.ui;

public final class BuildConfig {
}
