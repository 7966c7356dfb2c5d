package com.edu.npy.room.help;

public final class BuildConfig {
}
