package com.edu.classroom.vote.api;

public final class BuildConfig {
}
