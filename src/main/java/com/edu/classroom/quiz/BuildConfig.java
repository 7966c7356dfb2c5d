package com.edu.classroom.quiz;

public final class BuildConfig {
}
