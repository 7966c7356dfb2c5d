package com.edu.classroom.classvideo;

public final class BuildConfig {
}
