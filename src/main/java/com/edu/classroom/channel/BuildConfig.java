package com.edu.classroom.channel;

public final class BuildConfig {
}
