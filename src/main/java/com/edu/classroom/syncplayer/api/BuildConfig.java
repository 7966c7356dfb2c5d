package com.edu.classroom.syncplayer.api;

public final class BuildConfig {
}
