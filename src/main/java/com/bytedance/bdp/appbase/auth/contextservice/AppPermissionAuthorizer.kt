/*
 * Carries one authorization request through the app-level dialog and the system permission prompt,
 * then reports one merged result to every waiting callback. authorize branches on the filter
 * result: it completes at once if nothing needs authorization, or goes straight to
 * SystemPermissionRequester when only system permissions are pending. Otherwise it registers the
 * caller under a group key so that matching concurrent requests share one dialog. It also gives
 * each app permission a unique key in mPermissionKeyHolder, which the dialog reports back and
 * which is resolved to the permission. Permissions granted in the dialog that carry system
 * permissions then go through the system prompt. applyResults records grants in AuthorizeManager,
 * completes and removes every callback under the group key, and then notifies the manager, whose
 * instance, like the UI manager's, is fetched lazily from AuthorizationService.
 */
package com.bytedance.bdp.appbase.auth.contextservice

import android.os.SystemClock
import com.bytedance.bdp.appbase.auth.contextservice.callback.AppAuthorizeCallback
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult
import com.bytedance.bdp.appbase.auth.contextservice.manager.AuthorizeManager
import com.bytedance.bdp.appbase.auth.contextservice.manager.AuthorizeUIManager
import com.bytedance.bdp.appbase.auth.ui.entity.AppAuthResultListener
import com.bytedance.bdp.appbase.auth.ui.entity.AppAuthResultListener.PermissionEntity
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
import java.util.concurrent.ConcurrentHashMap

class AppPermissionAuthorizer(@JvmField val appContext: BdpAppContext) {

    /**
     * Built on first access by UiManagerProvider; SYNCHRONIZED mode means concurrent first
     * accesses resolve the service only once.
     */
    private val uiManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, UiManagerProvider())

    private val authManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthManagerProvider())

    /**
     * Group key to every callback waiting on the same in-flight dialog; an entry lives from the
     * first authorize call until applyResults or the null-view path removes it.
     */
    private val callbacksByKey = ConcurrentHashMap<String, MutableList<AppAuthorizeCallback?>>()

    /**
     * Per-dialog permission key back to its BdpPermission; the dialog listener removes each entry
     * as it resolves it.
     */
    private val mPermissionKeyHolder = ConcurrentHashMap<String, BdpPermission>()

    fun authorize(
        appPermissionRequest: AppPermissionRequest,
        filterResult: PermissionFilterResult,
        callback: AppAuthorizeCallback?
    ) {

        // With nothing to authorize, the result comes from the already-authed entries alone; an
        // empty authedResult has no granted entry, so toExtendResult turns it into
        // ERROR_USER_AUTH_DENY.
        if (filterResult.needAuthAppPermissions.isEmpty()
            && filterResult.needAuthSystemPermissions.isEmpty()) {
            // 无需授权
            callback?.onCompleted(
                toExtendResult(
                    filterResult.authedResult,
                    null
                )
            )
            return
        }

        // This is the filter's own list, appended to in place, so the final result holds the
        // earlier-authed entries followed by the new ones.
        val authedResults = filterResult.authedResult

        // This path uses no group key, so concurrent calls are not merged, and it never calls
        // setGranted or onAuthResult.
        if (filterResult.needAuthAppPermissions.isEmpty()) {
            // 只需要授权系统权限
            SystemPermissionRequester(appContext, filterResult.needAuthSystemPermissions)
                .request(object : SystemPermissionRequester.ResultCallback2 {
                    override fun onResult(resultList: List<AppPermissionResult.ResultEntity>) {
                        authedResults.addAll(resultList)
                        callback?.onCompleted(toExtendResult(authedResults, null))
                    }
                })
            return
        }

        //这里是需要授权的应用权限列表
        val needAuthAppPermissions = filterResult.needAuthAppPermissions
        // With two or more permissions every request shares "permission_multiAuth", so a request
        // for {A, B} made while a {C, D} dialog is open joins it and receives that dialog's
        // result.
        val groupKey = buildGroupKey(needAuthAppPermissions)
        // putIfAbsent is atomic: only the first caller installs the list and goes on to show the
        // dialog; later callers append their callback and are completed when that first flow
        // finishes.
        val existCallback = callbacksByKey.putIfAbsent(groupKey, mutableListOf(callback))
        if (existCallback != null) {
            existCallback.add(callback)
            return
        }
        // The keys are built in the same order as the permissions and are handed to
        // createAuthViewProperty alongside them, so the dialog can report each decision by key.
        val permissionKeys = mutableListOf<String>()
        needAuthAppPermissions.forEach {
            val permissionKey = buildPermissionKey(it)
            permissionKeys.add(permissionKey)
            mPermissionKeyHolder[permissionKey] = it
        }


        // ui流程一定现在activity上面
        val viewProperty = uiManager.createAuthViewProperty(
            needAuthAppPermissions,
            permissionKeys,
            appPermissionRequest.extra?.extraData
        )

        // Every callback waiting on this group key receives EMPTY_AUTH_LIST here.
        if (viewProperty == null) {
            // 不弹框，普通错误直接结束
            callbacksByKey.remove(groupKey)?.forEach {
                it?.onCompleted(
                    ExtendDataFetchResult.createCustomizeFail(AuthorizeError.EMPTY_AUTH_LIST)
                )
            }
            return
        }

        // The dialog runs on the UI thread and needs appContext.currentActivity to be non-null
        // when the block runs, since !! throws otherwise.
        BdpThreadUtil.runOnUIThread {
            uiManager.showAuthDialog(
                activity = appContext.currentActivity!!,
                property = viewProperty,
                callback = object : AppAuthResultListener {
                    // Called when the dialog finishes in the granted state; each entry still
                    // carries its own isGranted flag, so single permissions can be denied here.
                    override fun onGranted(
                        resultList: List<PermissionEntity>,
                        extraData: SandboxJsonObject?
                    ) {

                        // Collects what still needs a system prompt: the app permissions granted
                        // here that carry system permissions, plus the filter's pending
                        // system-only permissions.
                        val systemRequests = mutableListOf<BdpPermission>()
                        resultList.forEach {
                            // remove both resolves the key and consumes it; keys no longer
                            // present, for example after clearCache, are skipped and add no
                            // result.
                            val permission = mPermissionKeyHolder.remove(it.permissionKey)
                            if (permission != null) {
                                // Read before applyResults calls setGranted, so the second
                                // AppAuthResult argument reflects the state before this request.
                                val hasRequestedBefore = authManager.hasRequestedBefore(permission)
                                if (it.isGranted) {
                                    // 如果授权的应用权限还带着系统权限，再走系统权限到流程。
                                    if (!permission.systemPermissions.isNullOrEmpty()) {
                                        // No result entry is added here; SystemPermissionRequester
                                        // adds the entry for this permission once the system
                                        // prompt answers.
                                        systemRequests.add(permission)
                                    } else {
                                        // 如果授权的应用权限没有系统权限，那么也添加到授权结果当中。
                                        authedResults.add(
                                            AppPermissionResult.ResultEntity(
                                                permission,
                                                AppPermissionResult.AppAuthResult(true, !hasRequestedBefore)
                                            )
                                        )
                                    }
                                } else {
                                    // 如果授权的应用权限denied了，那么这个权限不再需要授权系统权限，添加到授权结果当中。
                                    authedResults.add(
                                        AppPermissionResult.ResultEntity(
                                            permission,
                                            AppPermissionResult.AppAuthResult(false, !hasRequestedBefore)
                                        )
                                    )
                                }
                            }
                        }

                        // appPermission authed 且 system permission requester待授权，添加到systemRequests，通过系统弹框授权
                        if (filterResult.needAuthSystemPermissions.isNotEmpty()) {
                            // The filter's system-only permissions are prompted only on this
                            // granted path; onDenied never requests them.
                            systemRequests.addAll(filterResult.needAuthSystemPermissions)
                        }

                        // When no system prompt is needed, the flow finishes immediately with the
                        // dialog results.
                        if (systemRequests.isEmpty()) {
                            // 本次授权中没有需要系统授权的结果，直接结束流程。
                            applyResults(groupKey, authedResults, extraData, appPermissionRequest)
                            return
                        }
                        // 有需要申请系统权限的情况，申请系统权限。
                        SystemPermissionRequester(appContext, systemRequests)
                            .request(object : SystemPermissionRequester.ResultCallback2 {
                                // The system results are appended after the dialog results, and
                                // applyResults runs once for the combined list.
                                override fun onResult(resultList: List<AppPermissionResult.ResultEntity>) {
                                    authedResults.addAll(resultList)
                                    applyResults(
                                        groupKey,
                                        authedResults,
                                        extraData,
                                        appPermissionRequest
                                    )
                                }
                            })
                    }

                    // Every entry the dialog reports is recorded as denied, whatever its own
                    // isGranted flag, and no system prompt follows.
                    override fun onDenied(
                        resultList: List<PermissionEntity>,
                        extraData: SandboxJsonObject?
                    ) {
                        // 只需要授权应用权限，且用户拒绝了
                        resultList.forEach {
                            val permission = mPermissionKeyHolder.remove(it.permissionKey)
                            if (permission != null) {
                                val hasRequestedBefore = authManager.hasRequestedBefore(permission)
                                // 如果授权的应用权限denied了，那么这个权限不再需要授权系统权限，添加到授权结果当中。
                                authedResults.add(
                                    AppPermissionResult.ResultEntity(
                                        permission,
                                        AppPermissionResult.AppAuthResult(false, !hasRequestedBefore)
                                    )
                                )
                            }
                        }
                        applyResults(groupKey, authedResults, extraData, appPermissionRequest)
                    }
                })
        }
    }

    /**
     * The result is OK if at least one entry is granted, otherwise a common ERROR_USER_AUTH_DENY
     * error carrying the same list; for example, [A granted, B denied] gives OK with both entries.
     */
    private fun toExtendResult(
        list: List<AppPermissionResult.ResultEntity>,
        extraData: SandboxJsonObject?
    ): ExtendDataFetchResult<AppPermissionResult, AuthorizeError> {
        val hasGranted = list.any { it.isGranted }
        return if (hasGranted) {
            ExtendDataFetchResult.createOK(
                AppPermissionResult(
                    list,
                    extraData
                )
            )
        } else {
            ExtendDataFetchResult.createSpecifyCommonError(
                ResultType.ERROR_USER_AUTH_DENY,
                AppPermissionResult(
                    list,
                    extraData
                )
            )
        }
    }

    /**
     * Grants are stored first, then callbacks are completed, and onAuthResult runs last, after
     * every waiting caller has its result.
     */
    private fun applyResults(
        groupKey: String,
        list: List<AppPermissionResult.ResultEntity>,
        extraData: SandboxJsonObject?,
        authRequest: AppPermissionRequest
    ) {
        list.forEach {
            // This stores the app-level flag, while toExtendResult uses each entry's isGranted;
            // entries from SystemPermissionRequester always carry an app-level flag of true even
            // when the system prompt was denied.
            authManager.setGranted(it.permission, it.appAuthResult.isGranted)
        }

        val authResult = toExtendResult(
            list,
            extraData
        )
        // Removing the entry before notifying lets a later authorize call with the same key start
        // a new dialog.
        val callback = callbacksByKey.remove(groupKey)
        callback?.forEach {
            it?.onCompleted(authResult)
        }

        authManager.onAuthResult(authRequest, authResult.data!!)
    }

    /**
     * Only reached with a non-empty list, because authorize returns earlier when
     * needAuthAppPermissions is empty, so list[0] exists.
     */
    private fun buildGroupKey(list: List<BdpPermission>): String {
        return if (list.size > 1) {
            // TODO 多个合并，划分组
            "permission_multiAuth"
        } else {
            "permission_" + list[0].permissionId
        }
    }

    private fun buildPermissionKey(needAuthAppPermission: BdpPermission): String {
        // The elapsedRealtime suffix keeps keys distinct across requests for the same permission;
        // id 5 at 123456 ms gives "permission_key_5-123456".
        return "permission_key_" + needAuthAppPermission.permissionId + "-" + SystemClock.elapsedRealtime()
    }

    /**
     * Waiting callbacks are dropped without being completed, and a dialog still open afterwards
     * resolves none of its keys.
     */
    fun clearCache() {
        callbacksByKey.clear()
        mPermissionKeyHolder.clear()
    }

    private val uiManager: AuthorizeUIManager by uiManagerLazy

    private val authManager: AuthorizeManager by authManagerLazy

    /**
     * Lazy initializer that looks up AuthorizationService from appContext on first use.
     */
    private inner class UiManagerProvider : () -> AuthorizeUIManager {
        override fun invoke(): AuthorizeUIManager = requireUiManager()
        private fun requireUiManager(): AuthorizeUIManager = appContext
            .getService(AuthorizationService::class.java)
            .authorizeUIManager
    }

    private inner class AuthManagerProvider : () -> AuthorizeManager {
        override fun invoke(): AuthorizeManager = requireAuthManager()
        private fun requireAuthManager(): AuthorizeManager = appContext
            .getService(AuthorizationService::class.java)
            .authorizeManager
    }

    companion object
}
