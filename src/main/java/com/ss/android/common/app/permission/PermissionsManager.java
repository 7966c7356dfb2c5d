package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the actions waiting for permission answers. Activities hand every answer they receive to
 * onRequestPermissionsResult, which completes the actions waiting for those permissions. The
 * waiting list is one for the app, whichever manager made the request.
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private static final List<PermissionsResultAction> PENDING = new ArrayList<>();

    protected PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /** Registers action for permissions and returns those not granted yet. */
    protected String[] addPendingAction(Context context, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        String[] result = missing.toArray(new String[0]);
        action.waitFor(permissions);
        // Already granted ones are answered at once; the action finishes here if none is missing.
        for (String permission : permissions) {
            if (!missing.contains(permission)) {
                action.onResult(permission, PackageManager.PERMISSION_GRANTED);
            }
        }
        if (result.length > 0) {
            synchronized (PENDING) {
                PENDING.add(action);
            }
        }
        return result;
    }

    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        int size = Math.min(permissions.length, grantResults.length);
        List<PermissionsResultAction> actions;
        synchronized (PENDING) {
            actions = new ArrayList<>(PENDING);
        }
        for (Iterator<PermissionsResultAction> it = actions.iterator(); it.hasNext(); ) {
            PermissionsResultAction action = it.next();
            boolean done = false;
            for (int i = 0; i < size && !done; i++) {
                done = action.onResult(permissions[i], grantResults[i]);
            }
            if (done) {
                synchronized (PENDING) {
                    PENDING.remove(action);
                }
            }
        }
    }
}
