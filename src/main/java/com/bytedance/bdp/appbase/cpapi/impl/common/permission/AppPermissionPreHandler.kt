/*
 * Gates asynchronous API calls behind the app-level and system permissions declared in their
 * permission info, and does the requesting on a worker thread. preHandleApi returns ASYNC_HANDLE
 * at once and hands off to runRequestOnWorkThread, which runs requestPermissions. When everything
 * is granted, the PermissionGrantCallback passes a BlockHandleApiInfo with the saved invocation
 * and handler to continuePreHandleApi. App permissions are asked for first, and the system
 * permissions they carry are merged with the declared system names and requested afterward. A
 * denial or a thrown error ends the call through the handler's callbacks instead, and first-time
 * authorization outcomes are reported per permission.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.permission

import com.bytedance.bdp.appbase.auth.contextservice.AppPermissionSerialRequester
import com.bytedance.bdp.appbase.auth.contextservice.AuthorizationService
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiPreHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionResult
import com.bytedance.bdp.serviceapi.defaults.permission.PermissionRequestAction

import java.util.ArrayList
import java.util.LinkedHashSet

class AppPermissionPreHandler(
        apiRuntime: IApiRuntime,
        nextApiPreHandler: AbsApiPreHandler?
) : AbsApiPreHandler(apiRuntime, nextApiPreHandler) {
    val tag: String = "AppPermissionPreHandler"

    override fun preHandleApi(apiInvokeInfo: ApiInvokeInfo, apiHandler: AbsApiHandler): ApiInvokeResult? {
        // Synchronous handlers are not gated here and get null.
        if (apiHandler !is AbsAsyncApiHandler) {
            return null
        }
        val permissionInfo = apiHandler.apiInfoEntity.permissionInfo
        // An API that declares neither app nor system permissions needs no request; when only one
        // list is set, requestPermissions picks the matching branch.
        if (permissionInfo.dependAppPermissions == null && permissionInfo.dependSystemPermissions == null) {
            return null
        }
        runRequestOnWorkThread(apiInvokeInfo, apiHandler, permissionInfo.dependAppPermissions, permissionInfo.dependSystemPermissions)
        // This returns before any permission is asked, so the API has not run yet when the caller
        // sees the result.
        return ApiInvokeResult.ASYNC_HANDLE
    }

    private fun runRequestOnWorkThread(apiInvokeInfo: ApiInvokeInfo, handler: AbsAsyncApiHandler, appPermissionIds: IntArray?, systemPermissionNames: Array<String>?) {
        BdpThreadUtil.runOnWorkThread(Runnable {
            // Throwables raised while requestPermissions runs are sent to the handler as a native
            // exception instead of being lost on the worker thread.
            try {
                requestPermissions(handler, appPermissionIds, systemPermissionNames, object : PermissionGrantCallback {
                    override fun onPermissionsReady() {
                        continuePreHandleApi(BlockHandleApiInfo(apiInvokeInfo, handler))
                    }
                })
            } catch (t: Throwable) {
                handler.callbackNativeException(t)
            }
        })
    }

    /**
     * Takes one of three paths: app permission ids, with their system permissions requested after
     * the app grant; system names alone; or nothing, in which case the call continues at once.
     */
    private fun requestPermissions(handler: AbsAsyncApiHandler, appPermissionIds: IntArray?, systemPermissionNames: Array<String>?, callback: PermissionGrantCallback) {
        val service = context.getService(AuthorizationService::class.java)
        val authorizeManager = service.authorizeManager
        val authorizeEventManager = service.authorizeEventManager
        if (appPermissionIds != null) {
            val permissions = ArrayList<BdpPermission>()
            // Ids the authorize manager does not resolve are dropped silently, so the request can
            // hold fewer permissions than ids; e.g. ids [1, 2] with 2 unresolved request only
            // permission 1.
            for (id: Int in appPermissionIds) {
                val permission = authorizeManager.getPermissionById(id)
                if (permission != null) {
                    permissions.add(permission)
                }
            }
            // System authorization is left off in this request because onGranted below asks for
            // the system permissions itself.
            val extra = AppPermissionRequest.RequestExtra.Builder().setApiName(handler.apiName).setAutoSystemAuth(false).build()
            val request = AppPermissionRequest(permissions, extra)
            AppPermissionSerialRequester(context, request).request(object : AppPermissionSerialRequester.SerialAuthCallback() {
                // A failed fetch denies the call; if data came back anyway, first-time results are
                // still reported as app denials.
                override fun onFail(result: ExtendDataFetchResult<AppPermissionResult, AuthorizeError>) {
                    handler.callbackAuthDeny()
                    val authorizeResult = result.data
                    if (authorizeResult != null) {
                        for (bdpAuthResult in authorizeResult.authResult) {
                            if (bdpAuthResult.appAuthResult.isFirstAuth) {
                                authorizeEventManager.reportAppPermissionAuthDeny(bdpAuthResult.permission.permissionId)
                            }
                        }
                    }
                }

                override fun onGranted(result: AppPermissionResult) {
                    // The ordered set keeps first-seen order and drops duplicates; e.g.
                    // permissions carrying [A, B] and [B] plus declared names [C] give A, B, C.
                    val systemNames = LinkedHashSet<String>()
                    for (bdpAuthResult in result.authResult) {
                        if (bdpAuthResult.permission.systemPermissions != null) {
                            systemNames.addAll(bdpAuthResult.permission.systemPermissions!!)
                        }
                    }
                    systemPermissionNames?.let {
                        systemNames.addAll(it)
                    }
                    // With no system names to ask for, the call continues right away, and success
                    // reports go out after the continuation is triggered.
                    if (systemNames.isEmpty()) {
                        callback.onPermissionsReady()
                        for (bdpAuthResult in result.authResult) {
                            if (bdpAuthResult.appAuthResult.isFirstAuth) {
                                authorizeEventManager.reportAppPermissionSuccess(bdpAuthResult.permission.permissionId)
                            }
                        }
                    } else {
                        // System names come only after the app grant, so the call continues only
                        // if the system request is granted too.
                        authorizeManager.requestSystemPermission(systemNames, object : PermissionRequestAction() {
                            override fun onGranted() {
                                callback.onPermissionsReady()
                                for (bdpAuthResult in result.authResult) {
                                    if (bdpAuthResult.appAuthResult.isFirstAuth) {
                                        authorizeEventManager.reportAppPermissionSuccess(bdpAuthResult.permission.permissionId)
                                    }
                                }
                            }

                            // A system denial ends the call, and each first-time permission is
                            // reported as a system denial.
                            override fun onDenied(permissions: List<BdpPermissionResult>) {
                                handler.callbackSystemAuthDeny()
                                for (bdpAuthResult in result.authResult) {
                                    if (bdpAuthResult.appAuthResult.isFirstAuth) {
                                        authorizeEventManager.reportAppPermissionSystemAuthDeny(bdpAuthResult.permission.permissionId)
                                    }
                                }
                            }
                        })
                    }
                }

                override fun onDenied(result: AppPermissionResult) {
                    val results = result.authResult
                    if (results.isNotEmpty()) {
                        // Only the last result decides the callback: if its app-level grant held
                        // but its overall grant did not, the system step is blamed, otherwise the
                        // app step. E.g. with P1 granted and P2 app-granted but system-denied, P2
                        // is last, so callbackSystemAuthDeny fires.
                        val authResult = results[results.size - 1]
                        if (authResult.appAuthResult.isGranted && !authResult.isGranted) {
                            handler.callbackSystemAuthDeny()
                        } else {
                            handler.callbackAuthDeny()
                        }
                    } else {
                        // An empty result list gives no way to tell which step denied, so it ends
                        // as an internal error.
                        BdpLogger.logOrThrow(tag, "authorize result is null")
                        handler.callbackInternalError("authorize result is null")
                    }
                    // Reporting covers every first-time result, with the same app-versus-system
                    // split applied to each permission.
                    for (authResult in results) {
                        if (authResult.appAuthResult.isFirstAuth) {
                            if (authResult.appAuthResult.isGranted && !authResult.isGranted) {
                                authorizeEventManager.reportAppPermissionSystemAuthDeny(authResult.permission.permissionId)
                            } else {
                                authorizeEventManager.reportAppPermissionAuthDeny(authResult.permission.permissionId)
                            }
                        }
                    }
                }
            })
        } else if (systemPermissionNames != null) {
            // Without app ids, the declared system names are requested directly; they are copied
            // into an ordered set, so duplicates collapse.
            authorizeManager.requestSystemPermission(LinkedHashSet<String>(listOf(*systemPermissionNames)), SystemPermissionCallback(callback, handler))
        } else {
            callback.onPermissionsReady()
        }
    }

    /**
     * Used only on the system-only path. A grant continues the call and a denial ends it with a
     * system deny, and unlike the app path it reports no authorization events.
     */
    private class SystemPermissionCallback(
            private val callback: PermissionGrantCallback,
            private val handler: AbsAsyncApiHandler
    ) : PermissionRequestAction() {
        override fun onGranted() {
            callback.onPermissionsReady()
        }

        override fun onDenied(permissions: List<BdpPermissionResult>) {
            handler.callbackSystemAuthDeny()
        }
    }

    // Invoked once every required permission has been granted.
    interface PermissionGrantCallback {
        fun onPermissionsReady()
    }
}
