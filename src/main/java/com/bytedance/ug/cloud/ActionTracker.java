package com.bytedance.ug.cloud;

import android.os.Bundle;

/**
 * Records the outcome of an SDK action (code 0 = success, any other code = an error with its
 * message) with the action's extra values.
 */
public interface ActionTracker {
    void dispatch(String action, int code, String message, Bundle bundle);
}
