package com.edu.npy.room.feedback;

public final class BuildConfig {}
