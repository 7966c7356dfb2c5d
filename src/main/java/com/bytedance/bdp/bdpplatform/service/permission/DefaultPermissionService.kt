/*
 * Checks and requests Android runtime permissions, and reports each result both to the action tied
 * to a request and to app-wide listeners. The known permission names are loaded once by reflection
 * into systemPermissions; other names are reported as NOT_FOUND by the request paths and count as
 * granted in hasPermission. From API 23 on, a request registers its action, answers granted or
 * unknown names at once and hands the rest to PermissionRequestManager on the UI thread, whose
 * callback feeds handlePermissionResult. Below API 23 the current status is read and reported
 * without a system prompt. Actions and listeners are held through SoftReference, and cleared
 * entries are dropped while the lists are walked.
 */
package com.bytedance.bdp.bdpplatform.service.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.fragment.app.Fragment
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.DevicesUtil
import com.bytedance.bdp.bdpbase.util.StackUtil
import com.bytedance.bdp.bdpplatform.service.permission.request.PermissionRequestManager
import com.bytedance.bdp.serviceapi.defaults.log.BdpLogService
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionResult
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionService
import com.bytedance.bdp.serviceapi.defaults.permission.OnPermissionResultListener
import com.bytedance.bdp.serviceapi.defaults.permission.PermissionRequestAction
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService
import com.tt.miniapphost.MiniAppLogger
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 使用系统权限的实现
 */
@BdpServiceImpl(services = [BdpPermissionService::class], owner = "permission_owner", desc = "基于系统权限实现", title = "默认实现", priority = -10)
class DefaultPermissionService : BdpPermissionService {

    private val tag = "BdpPermissionServiceImpl"

    /**
     * Permissions handed to the system request and not yet answered; collectUngrantedPermissions
     * skips these so one permission is not asked twice at once, and forceExecutePendingRequest
     * asks for them again.
     */
    private val pendingPermissions = HashSet<String>(1)

    /**
     * Values of the Manifest.permission fields, filled once from the constructor; a field that
     * cannot be read adds null, which is why the element type is nullable.
     */
    private val systemPermissions = HashSet<String?>(1)

    /**
     * Actions still waiting for results, held through SoftReference so a collected action simply
     * disappears; the copy-on-write list lets the notify loops remove entries while iterating.
     */
    private val pendingActions = CopyOnWriteArrayList<SoftReference<PermissionRequestAction>>()

    /**
     * Listeners for every permission result, held the same way as pendingActions.
     */
    private val resultListeners = CopyOnWriteArrayList<SoftReference<OnPermissionResultListener>>()

    init {
        loadSystemPermissions()
    }

    @Synchronized
    override fun hasPermission(context: Context, permission: String): Boolean = if (DevicesUtil.isMiui()) {
        PermissionCompat.isPermissionGranted(context, permission)
                && (PermissionCompat.getPermissionStatus(context, permission) == PackageManager.PERMISSION_GRANTED
                || !systemPermissions.contains(permission))
    } else {
        PermissionCompat.getPermissionStatus(context, permission) == PackageManager.PERMISSION_GRANTED
                || !systemPermissions.contains(permission)
    }

    @Synchronized
    override fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        var hasAll = true
        for (permission in permissions) {
            // Every permission is checked even after a false, and an empty array returns true.
            hasAll = hasAll and hasPermission(context, permission)
        }
        return hasAll
    }

    override fun isPermissionNeverAskAgain(activity: Activity, permission: String): Boolean {
        // Below API 23 shouldShowRationale is always false, so there any missing permission counts
        // as never-ask-again.
        return (!hasPermission(activity, permission)
                && !PermissionCompat.shouldShowRationale(activity, permission))
    }

    /**
     * 在Fragment中处理权限申请
     */
    @Synchronized
    override fun requestPermissions(fragment: Fragment, permissions: LinkedHashSet<String>, action: PermissionRequestAction?) {
        // Returns silently when the fragment is not attached to an activity.
        val context = fragment.activity ?: return
        try {
            // Below API 23 the action is queued and answered at once from the current status;
            // otherwise the activity overload runs the whole flow.
            if (Build.VERSION.SDK_INT < 23) {
                registerPendingAction(permissions, action)
                checkPermissionsWithAction(context, permissions, action)
            } else {
                requestPermissions(context, permissions, action)
            }
        } catch (t: Throwable) {
            MiniAppLogger.error(tag, t)
        }
    }

    override fun requestPermissions(fragment: Fragment, permissions: Array<String>, action: PermissionRequestAction?) {
        requestPermissions(fragment, LinkedHashSet(permissions.asList()), action)
    }

    @Synchronized
    override fun requestPermissions(activity: Activity, permissions: LinkedHashSet<String>, action: PermissionRequestAction?) {

        /* 没有权限需要请求，不需要执行请求流程 */
        if (permissions.isEmpty()) {
            action?.onGranted()
            return
        }

        try {
            // The action is queued before any result is sent, so results that arrive later through
            // handlePermissionResult reach it.
            registerPendingAction(permissions, action)
            if (Build.VERSION.SDK_INT < 23) {
                /* 自行检测权限是否可用 */
                checkPermissionsWithAction(activity, permissions, action)
            } else {
                /* 开始调用系统框架进行权限申请 */
                val requestPermissions: Array<String> =
                        collectUngrantedPermissions(activity, permissions, action)
                                .apply {
                                    // This non-local return leaves the method when nothing needs a
                                    // system request; collectUngrantedPermissions has already
                                    // answered the action or left it queued behind a request in
                                    // flight.
                                    if (isEmpty()) return
                                }
                        .toTypedArray()
                // 记下正在请求的权限，防止重复请求
                pendingPermissions.addAll(requestPermissions)
                requestSystemPermissions(activity, requestPermissions)
            }
        } catch (t: Throwable) {
            MiniAppLogger.error(tag, "requestPermissionsIfNecessaryForResult", t.message)
        }
    }

    override fun requestPermissions(activity: Activity, permissions: Array<String>, action: PermissionRequestAction?) {
        requestPermissions(activity, LinkedHashSet(permissions.asList()), action)
    }

    @Synchronized
    override fun addPermissionResultListener(listener: OnPermissionResultListener) {
        // 添加软引用
        val softRef = SoftReference<OnPermissionResultListener>(listener)
        // Adding the same listener twice adds two entries, so it is then notified twice per
        // result.
        resultListeners.add(softRef)
    }

    @Synchronized
    override fun removePermissionResultListener(listener: OnPermissionResultListener) {
        for (softRef in resultListeners) {
            // Matches by equals and also drops cleared references; the copy-on-write list allows
            // remove inside this loop.
            if (softRef.get() == null || softRef.get() == listener) {
                resultListeners.remove(softRef)
            }
        }
    }

    @Synchronized
    override fun forceExecutePendingRequest(activity: Activity) {
        // Calls PermissionRequestManager.dismissAll first, then asks the system again for every
        // permission still unanswered, against the given activity.
        PermissionRequestManager.dismissAll()
        if (pendingPermissions.isNotEmpty()) {
            requestSystemPermissions(activity, pendingPermissions.toTypedArray())
        }
    }


    @Synchronized
    override fun cleanAllPendingList() {
        // Queued actions are dropped without being notified, so they never receive results for
        // their permissions.
        if (pendingActions.isNotEmpty()) {
            pendingActions.clear()
        }
        if (pendingPermissions.isNotEmpty()) {
            pendingPermissions.clear()
        }
        PermissionRequestManager.dismissAll()
    }

    /**
     * 通过反射获取所有Android系统原生权限，并存放进集合
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    private fun loadSystemPermissions() {
        // Field.get ignores its receiver for static fields, so the String argument is unused; each
        // readable value, or null after a failure, goes into systemPermissions.
        for (permission in Manifest.permission::class.java.fields) {
            var target: String? = null
            try {
                target = permission.get("") as String
            } catch (e: Exception) {
                Log.e(tag, "Could not access field", e)
            }
            systemPermissions.add(target)
        }
    }

    private fun requestSystemPermissions(activity: Activity, permissions: Array<String>) {
        // The request always starts on the UI thread, and its callback passes the same activity on
        // to handlePermissionResult.
        BdpManager.getInst().getService(BdpThreadService::class.java).runOnUIThread {
            PermissionRequestManager.requestPermissions(
                    activity, permissions,
                    object : PermissionRequestManager.PermissionResultCallback() {
                        override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
                            handlePermissionResult(activity, permissions, grantResults)
                        }
                    }
            )
        }
    }

    @Synchronized
    private fun registerPendingAction(permissions: Set<String>, action: PermissionRequestAction?) {
        // A null action is neither queued nor told which permissions it covers.
        if (action == null) {
            return
        }
        action.registerPermissions(permissions)
        // 添加软引用
        val softRef = SoftReference(action)
        pendingActions.add(softRef)
    }

    @Synchronized
    private fun removePendingAction(action: PermissionRequestAction?) {
        for (softRef in pendingActions) {
            // Matches by identity, unlike the equality check for listeners; a null action removes
            // only cleared references.
            if (softRef.get() === action || softRef.get() == null) {
                pendingActions.remove(softRef)
            }
        }
    }

    @Synchronized
    @Suppress("NAME_SHADOWING")
    private fun handlePermissionResult(activity: Activity, permissions: Array<String>, grantResults: IntArray) {
        try {
            val permissionNum = permissions.size
            val resultNum = grantResults.size
            // 防止权限数量跟权限请求结果数量对不上
            val minNum: Int = Math.min(permissionNum, resultNum)

            var blockedPermissions: ArrayList<String>? = null

            // E.g. three names but two results: only the first two are handled, and the third
            // stays in pendingPermissions.
            for (i in 0 until minNum) {
                val p = permissions[i]
                var result = grantResults[i]

                var neverAskAgain = false
                // On MIUI an app-ops refusal overrides a reported grant, and the result is then
                // treated as a denial.
                if (result == PackageManager.PERMISSION_DENIED
                        || (DevicesUtil.isMiui() && !PermissionCompat.isPermissionGranted(activity, p))) {
                    if (result != PackageManager.PERMISSION_DENIED) {
                        result = PackageManager.PERMISSION_DENIED
                    }
                    // 权限拒绝，同时用户点击了不再提醒
                    neverAskAgain = !PermissionCompat.shouldShowRationale(activity, p)
                    // Only denials without a rationale are collected, and the list is created
                    // lazily, so it stays null when none occur.
                    if (neverAskAgain) {
                        if (blockedPermissions == null) {
                            blockedPermissions = ArrayList()
                        }
                        blockedPermissions.add(p)
                    }
                }

                /* 下一个请求 */
                notifyPendingActions(p, result, neverAskAgain)

                // 删除正在请求的权限
                pendingPermissions.remove(p)

                // Maps the integer result, after any MIUI override, to the status sent to
                // listeners.
                val permissionStatus =
                        if (result == PackageManager.PERMISSION_GRANTED) BdpPermissionResult.PermissionStatus.GRANTED else BdpPermissionResult.PermissionStatus.DENIED
                notifyPermissionResult(p, permissionStatus)
            }

            if (blockedPermissions != null) {
                // Listeners get the blocked list once, after all per-permission callbacks,
                // together with the full arrays as the system returned them.
                notifyNeverAskAgain(permissions, grantResults, blockedPermissions.toTypedArray())
            }
        } catch (throwable: Throwable) {
            MiniAppLogger.error(tag, throwable)
        }
    }

    private fun notifyPendingActions(permission: String, result: Int, neverAskAgain: Boolean) {
        // Each result goes to every queued action in order. One that returns true from onResult
        // is removed, as is a cleared reference.
        for (softRef in pendingActions) {
            val action = softRef.get()
            if (action == null || action.onResult(permission, result, neverAskAgain)) {
                pendingActions.remove(softRef)
                continue
            }
        }
    }

    private fun notifyPermissionResult(permission: String, permissionStatus: BdpPermissionResult.PermissionStatus) {
        // Each live listener hears of this one permission, and cleared references are removed
        // along the way.
        if (resultListeners.isNotEmpty()) {
            for (softRef in resultListeners) {
                val listener = softRef.get()
                if (listener == null) {
                    resultListeners.remove(softRef)
                    continue
                }
                listener.onPermissionResult(permission, permissionStatus)
            }
        }
    }

    private fun notifyNeverAskAgain(permissions: Array<String>, grantResults: IntArray, neverAskAgain: Array<String>) {
        // Same walk as notifyPermissionResult, but each listener receives the whole batch at once.
        if (resultListeners.isNotEmpty()) {
            for (softRef in resultListeners) {
                val listener = softRef.get()
                if (listener == null) {
                    resultListeners.remove(softRef)
                    continue
                }
                listener.onPermissionNeverAsk(permissions, grantResults, neverAskAgain)
            }
        }
    }

    /**
     * Reports each permission's current status, in set order, to listeners and to the action; when
     * onResult returns true the remaining permissions are skipped, and a throw for one permission
     * is logged before the loop moves on.
     */
    private fun checkPermissionsWithAction(activity: Activity, permissions: Set<String>, action: PermissionRequestAction?) {
        for (p in permissions) {
            // With no action, nothing is reported, not even to listeners, since the whole body
            // sits behind this check.
            if (action != null) {
                try {
                    var stop: Boolean
                    if (!systemPermissions.contains(p)) {
                        notifyPermissionResult(p, BdpPermissionResult.PermissionStatus.NOT_FOUND)
                        stop = action.onResult(p, BdpPermissionResult.PermissionStatus.NOT_FOUND, false)
                    } else if (PermissionCompat.getPermissionStatus(activity, p) != PackageManager.PERMISSION_GRANTED) {
                        // 未允许
                        notifyPermissionResult(p, BdpPermissionResult.PermissionStatus.DENIED)
                        stop = action.onResult(p, BdpPermissionResult.PermissionStatus.DENIED, false)
                    } else {
                        notifyPermissionResult(p, BdpPermissionResult.PermissionStatus.GRANTED)
                        stop = action.onResult(p, BdpPermissionResult.PermissionStatus.GRANTED, false)
                    }
                    if (stop) {
                        break
                    }
                } catch (t: Throwable) {
                    // Logs at most the first ten stack frames, and only if a log service is
                    // registered.
                    BdpManager.getInst().getService(BdpLogService::class.java)?.let { bdpLog ->
                        bdpLog.e(tag, StackUtil.getStackInfoFromThrowable(t, 0, 10))
                    }
                }
            }
        }
        // The action leaves the queue once the loop ends, whatever the results.
        removePendingAction(action)
    }

    /**
     * Splits a request: unknown names are answered NOT_FOUND and granted ones GRANTED at once,
     * while missing ones not already in flight are returned for a system request. E.g. with A
     * granted, B missing and C already pending, A is answered and [B] is returned.
     */
    private fun collectUngrantedPermissions(activity: Activity, permissions: Set<String>, action: PermissionRequestAction?): List<String> {
        val ungrantedPermissions: MutableList<String> = ArrayList(permissions.size)
        var hasPendingPermission = false // 是否存在待请求权限

        for (p in permissions) {
            /* 系统权限中不包含的p列表认为是宿主定义，不允许其请求 */
            if (!systemPermissions.contains(p)) {
                notifyPermissionResult(p, BdpPermissionResult.PermissionStatus.NOT_FOUND)
                action?.onResult(p, BdpPermissionResult.PermissionStatus.NOT_FOUND, false)
                continue
            }
            if (!hasPermission(activity, p)) {
                if (!pendingPermissions.contains(p)) {
                    ungrantedPermissions.add(p)
                } else {
                    hasPendingPermission = true
                }
            } else {
                notifyPermissionResult(p, BdpPermissionResult.PermissionStatus.GRANTED)
                action?.onResult(p, BdpPermissionResult.PermissionStatus.GRANTED, false)
            }
        }

        // The action is unqueued only when nothing is returned and nothing is in flight; otherwise
        // it stays queued for results from the current request.
        if (ungrantedPermissions.isEmpty() && !hasPendingPermission) {
            /* 没有需要请求或正在请求的权限，移除该 action */
            removePendingAction(action)
        }
        return ungrantedPermissions
    }

}
