package com.edu.npy.aperture.ui;

public final class BuildConfig {
}
