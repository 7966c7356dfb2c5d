package com.edu.classroom.classgame;

public final class BuildConfig {
}
