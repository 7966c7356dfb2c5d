package com.edu.npy;

public final class BuildConfig {
}
