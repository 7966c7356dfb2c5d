package com.bytedance.bdp.serviceapi.defaults.permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Waits for the results of a set of system permissions: once each has an answer, onGranted when
 * all were granted (a permission the system does not know counts as granted), else onDenied with
 * every result.
 */
public abstract class PermissionRequestAction {
    private final Set<String> pending = new LinkedHashSet<>();
    private final List<BdpPermissionResult> results = new ArrayList<>();

    public abstract void onGranted();

    public abstract void onDenied(List<BdpPermissionResult> permissions);

    /**
     * With true, the first denied permission ends the request at once (the rest are not waited
     * for); by default every permission is answered before onGranted/onDenied.
     */
    public boolean shouldInvokeImmediatelyWhenDenied() {
        return false;
    }

    public final synchronized void registerPermissions(Set<String> permissions) {
        pending.addAll(permissions);
    }

    /**
     * A result as the system reports it (PackageManager.PERMISSION_GRANTED or not).
     */
    public final boolean onResult(String permission, int result, boolean neverAskAgain) {
        return onResult(permission, result == PackageManager.PERMISSION_GRANTED
                ? BdpPermissionResult.PermissionStatus.GRANTED
                : BdpPermissionResult.PermissionStatus.DENIED, neverAskAgain);
    }

    /**
     * Returns true once the last awaited permission has its answer and the outcome was delivered.
     */
    public final boolean onResult(String permission, BdpPermissionResult.PermissionStatus status, boolean neverAskAgain) {
        boolean done;
        boolean allGranted = true;
        List<BdpPermissionResult> snapshot;
        synchronized (this) {
            if (!pending.remove(permission)) {
                return false;
            }
            results.add(new BdpPermissionResult(permission, status));
            if (status == BdpPermissionResult.PermissionStatus.DENIED && shouldInvokeImmediatelyWhenDenied()) {
                pending.clear();
            }
            done = pending.isEmpty();
            if (!done) {
                return false;
            }
            for (BdpPermissionResult r : results) {
                if (r.getResultType() == BdpPermissionResult.PermissionStatus.DENIED) {
                    allGranted = false;
                }
            }
            snapshot = new ArrayList<>(results);
        }
        if (allGranted) {
            onGranted();
        } else {
            onDenied(snapshot);
        }
        return true;
    }
}
