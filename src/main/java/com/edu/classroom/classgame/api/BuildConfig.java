package com.edu.classroom.classgame.api;

public final class BuildConfig {
}
