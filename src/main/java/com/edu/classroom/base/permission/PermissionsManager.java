package com.edu.classroom.base.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for the classroom's permissions (camera, microphone...) through a fragment and tells the
 * waiting action the answer, which the fragment or its activity hands back through
 * notifyPermissionsChange / onRequestPermissionsResult.
 */
public class PermissionsManager extends com.ss.android.common.app.permission.PermissionsManager {
    public static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public static PermissionsManager get() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Permissions already granted count at once; the others are asked for through fragment. */
    public void requestPermissions(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        String[] missing = addPendingAction(fragment.requireContext(), permissions, action);
        if (missing.length > 0) {
            fragment.requestPermissions(missing, REQUEST_CODE);
        }
    }

    public void notifyPermissionsChange(Activity activity, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(activity, permissions, grantResults);
    }

    /** As above; tipDialog, the caller's tip about missing permissions, is closed once all are granted. */
    public void notifyPermissionsChange(Activity activity, Dialog tipDialog, String[] permissions,
            int[] grantResults) {
        onRequestPermissionsResult(activity, permissions, grantResults);
        if (tipDialog != null && tipDialog.isShowing()) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            tipDialog.dismiss();
        }
    }

    /** Opens the system settings page of this app, where the user can grant what was refused. */
    public void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
