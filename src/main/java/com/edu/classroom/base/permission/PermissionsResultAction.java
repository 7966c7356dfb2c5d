package com.edu.classroom.base.permission;

/**
 * The classroom's answer to a permission request: onGranted when every requested permission was
 * granted, onDenied with the first one refused.
 */
public abstract class PermissionsResultAction
        extends com.ss.android.common.app.permission.PermissionsResultAction {
}
