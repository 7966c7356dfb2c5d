package com.edu.classroom.vote;

public final class BuildConfig {
}
