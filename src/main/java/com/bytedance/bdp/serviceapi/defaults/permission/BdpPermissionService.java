/*
 * Declares the permission service: checks whether one or all Android runtime permissions are held,
 * asks whether a permission is marked never-ask-again, and issues requests from an Activity or
 * Fragment with a PermissionRequestAction callback. Callers can also register
 * OnPermissionResultListener instances, which take per-permission status and never-ask-again
 * results. Pending requests are handled through cleanAllPendingList and
 * forceExecutePendingRequest.
 */
package com.bytedance.bdp.serviceapi.defaults.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.LinkedHashSet;

/**
 * 权限
 *
 */
@BdpService(
        owner = "perm.owner",
        title = "权限",
        desc = "权限状态判断和权限申请",
        category = "权限",
        since = ""
)
public interface BdpPermissionService extends IBdpService {

    /**
     * 传入 android 原生系统权限名，返回是否有这个权限的判断.
     */
    boolean hasPermission(Context context, String permission);

    /**
     * 传入 android 原生系统权限名数组，返回是否都拥有这些权限的判断.
     */
    boolean hasAllPermissions(Context context, String[] permissions);

    /**
     * 传入 permission name，返回是否要弹 原生系统权限申请框 的判断.
     */
    boolean isPermissionNeverAskAgain(Activity activity, String permission);

    /**
     * 传入 permission list，弹出 原生系统权限申请框 申请权限.
     */
    void requestPermissions(Activity context
            , String[] permissions
            , PermissionRequestAction permissionRequestAction
    );

    /**
     * The overloads differ only in host and collection type; a LinkedHashSet keeps insertion order
     * and cannot hold duplicate names.
     */
    void requestPermissions(Activity context
        , LinkedHashSet<String> permissions
        , PermissionRequestAction permissionRequestAction
    );

    void requestPermissions(Fragment context
        , String[] permissions
        , PermissionRequestAction permissionRequestAction
    );

    void requestPermissions(Fragment context
        , LinkedHashSet<String> permissions
        , PermissionRequestAction permissionRequestAction
    );

    void addPermissionResultListener(OnPermissionResultListener listener);

    void removePermissionResultListener(OnPermissionResultListener listener);

    void cleanAllPendingList();

    void forceExecutePendingRequest(Activity activity);
}
