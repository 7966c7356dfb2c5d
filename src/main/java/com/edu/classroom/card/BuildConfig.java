package com.edu.classroom.card;

public final class BuildConfig {
}
