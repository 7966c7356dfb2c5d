package com.edu.classroom.card.api;

public final class BuildConfig {
}
