package com.edu.classroom.board.api;

public final class BuildConfig {
}
