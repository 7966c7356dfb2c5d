package com.edu.classroom.card.element;

public final class BuildConfig {
}
