package com.edu.classroom.devicedetect.impl;

public final class BuildConfig {
}
