package com.edu.classroom.syncplayer;

public final class BuildConfig {
}
