package com.edu.classroom.channel.api;

public final class BuildConfig {
}
