package com.edu.npy.room;

public final class BuildConfig {}
