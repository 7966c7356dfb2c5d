package com.ss.android.common.applog;

/** Told of every app-log event (v3 events come with category "event_v3"). */
public interface GlobalEventCallback {
    void onEvent(String category, String tag, String label, long value, long extValue, boolean isAd, String extJson);
}
