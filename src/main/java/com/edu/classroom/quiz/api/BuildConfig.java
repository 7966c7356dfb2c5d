package com.edu.classroom.quiz.api;

public final class BuildConfig {
}
