package com.edu.classroom.board;

public final class BuildConfig {
}
