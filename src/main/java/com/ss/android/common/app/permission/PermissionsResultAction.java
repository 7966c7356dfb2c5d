package com.ss.android.common.app.permission;

import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What to do once requested permissions are answered: onGranted when every one was granted,
 * onDenied with the first one refused. Called once, on the main thread.
 */
public abstract class PermissionsResultAction {
    private final Set<String> waiting = Collections.synchronizedSet(new HashSet<String>());
    private boolean done;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void waitFor(String[] permissions) {
        Collections.addAll(waiting, permissions);
    }

    /** True once the action is finished and can be dropped. */
    synchronized boolean onResult(String permission, int result) {
        if (done || !waiting.remove(permission)) {
            return done;
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
            done = true;
            onDenied(permission);
        } else if (waiting.isEmpty()) {
            done = true;
            onGranted();
        }
        return done;
    }
}
