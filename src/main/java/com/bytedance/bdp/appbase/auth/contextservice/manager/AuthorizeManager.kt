/*
 * Acts as the entry point for a mini app's authorization. requestBdpAppPermission validates a
 * request and runs it through PermissionChain. It then either completes the callback directly or
 * hands the filtered result to AppPermissionAuthorizer. Grant state is read and written through
 * authStorage, keyed by BdpPermission objects that the id and scope lookups find in
 * allPermissionList. The permission lists are registered with PermissionAuthHelper at construction
 * and emptied in onDestroyed.
 */
package com.bytedance.bdp.appbase.auth.contextservice.manager

import android.text.TextUtils

import com.bytedance.bdp.appbase.api.BdpOpenApiUrlService
import com.bytedance.bdp.appbase.auth.contextservice.AppPermissionAuthorizer
import com.bytedance.bdp.appbase.auth.contextservice.PermissionAuthHelper
import com.bytedance.bdp.appbase.auth.contextservice.callback.AppAuthorizeCallback
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult
import com.bytedance.bdp.appbase.auth.interceptor.PermissionChain
import com.bytedance.bdp.appbase.auth.storage.IAuthStorage
import com.bytedance.bdp.appbase.auth.storage.SharedPreferencesAuthStorage
import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor
import com.bytedance.bdp.appbase.base.network.BdpAppNetService
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.StackUtil
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionService
import com.bytedance.bdp.serviceapi.defaults.permission.PermissionRequestAction
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import com.tt.miniapphost.MiniAppLogger

import org.json.JSONException
import org.json.JSONObject

/**
 * auth模块对外提供功能的入口
 * 1. 提供系统授权，小程序授权
 * 2. 查询是否被授权
 */
open class AuthorizeManager(val context: BdpAppContext) {

    companion object {
        private const val TAG = "AuthorizeManager"
        /**
         * Caps send attempts in sendPermissionGrantRequest: the counter is bumped before each
         * post, and a failure resends only while the counter is below this value, so at most two
         * posts are made.
         */
        private const val RETRY_TIME_MAX = 2
    }

    /**
     * Shared across sends and reset to 0 on any response that ends the retry loop, whether it
     * succeeds or fails for the last time.
     */
    private var retryCount = 0
    protected var mStrictPermissionList: MutableList<BdpPermission> =
        mutableListOf(BdpPermission.PHONE_NUMBER, BdpPermission.SUBSCRIBE_MESSAGE)
    protected var mUserDefinablePermissionList: MutableList<BdpPermission> =
        mutableListOf(BdpPermission.USER_INFO, BdpPermission.CAMERA,
                      BdpPermission.ALBUM, BdpPermission.RECORD_AUDIO,
                      BdpPermission.ADDRESS)
    protected var mIndependentPermissionList: MutableList<BdpPermission> =
        mutableListOf(BdpPermission.USER_INFO, BdpPermission.ADDRESS,
                      BdpPermission.PHONE_NUMBER, BdpPermission.SUBSCRIBE_MESSAGE)
    /**
     * Holds all eight permissions. getPermissionById and getPermissionByScope search this list, so
     * a permission missing here cannot be found by id or scope.
     */
    protected var mAllPermissionList: MutableList<BdpPermission> = mutableListOf(
                                        BdpPermission.USER_INFO, BdpPermission.RECORD_AUDIO,
                                        BdpPermission.CAMERA, BdpPermission.ALBUM, BdpPermission.ADDRESS,
                                        BdpPermission.PHONE_NUMBER, BdpPermission.SCREEN_RECORD, BdpPermission.SUBSCRIBE_MESSAGE)

    /**
     * Runs before authStorage and dispatcher are created, since Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    init {
        PermissionAuthHelper.addStrictPermissions(mStrictPermissionList)
        PermissionAuthHelper.addIndependentPermissions(mIndependentPermissionList)
        PermissionAuthHelper.addUserDefinablePermissions(mUserDefinablePermissionList)
        // 所有权限均设置成默认权限
        PermissionAuthHelper.addDefaultPermissions(mAllPermissionList)
    }

    open val authStorage: IAuthStorage = SharedPreferencesAuthStorage(context)
    private val dispatcher: AppPermissionAuthorizer = AppPermissionAuthorizer(context)

    private val lock = Any()

    open fun requestBdpAppPermission(request: AppPermissionRequest, callback: AppAuthorizeCallback?) {
        // Checks run in this order, both before the filter chain. A missing Activity is reported
        // to the monitor with a short stack trace and ends as an internal error. An empty
        // permission list then ends as EMPTY_AUTH_LIST.
        if (context.currentActivity == null) {
            val stackTraceString = StackUtil.getStackInfoFromThrowable(Throwable(), 0, 5)
            BdpAppMonitor.reportError(context.appInfo, "requestPermissions", "Activity is null", stackTraceString)
            callback?.onCompleted(ExtendDataFetchResult.createInternalError("Activity is null"))
            return
        }
        if (request.needAuthPermissions.isEmpty()) {
            callback?.onCompleted(ExtendDataFetchResult.createCustomizeFail(AuthorizeError.EMPTY_AUTH_LIST))
            return
        }

        // PermissionChain splits the request into already-settled results and the permissions
        // still needing an app or system prompt; its outcome selects one branch below.
        val permissionResult = filterRequestPermission(request)
        when {
            permissionResult.isAuthDenyError() ->
                callback?.onCompleted(ExtendDataFetchResult.createSpecifyCommonError(ResultType.ERROR_USER_AUTH_DENY,
                    AppPermissionResult(permissionResult.data!!.authedResult)))
            permissionResult.isCustomerBizError() -> {
                // Only these three fail types complete the callback; any other fail type returns
                // without calling it.
                when (permissionResult.failType) {
                    AuthorizeError.TYPE_MIXED ->
                        callback?.onCompleted(ExtendDataFetchResult.createCustomizeFail(AuthorizeError.TYPE_MIXED))
                    //未登录(注意是未登录)
                    AuthorizeError.NOT_LOGIN ->
                        callback?.onCompleted(ExtendDataFetchResult.createCustomizeFail(AuthorizeError.NOT_LOGIN))
                    AuthorizeError.EMPTY_AUTH_LIST ->
                        callback?.onCompleted(ExtendDataFetchResult.createCustomizeFail(AuthorizeError.EMPTY_AUTH_LIST))
                    else -> {
                    }
                }
            }

            // Covers success with nothing left to ask for, for example when every requested
            // permission is already granted. It completes OK from the authed results without going
            // through the dispatcher.
            permissionResult.isSuccess()
                    && permissionResult.data!!.needAuthAppPermissions.isEmpty()
                    && permissionResult.data!!.needAuthSystemPermissions.isEmpty() ->
                //全部都授权了,直接返回已授权
                callback?.onCompleted(ExtendDataFetchResult.createOK(
                        AppPermissionResult(permissionResult.data!!.authedResult)))
            else -> {
                // Remaining case, such as success with permissions still to ask for. data is
                // asserted non-null here, so a result without data throws.
                val result = permissionResult.data!!
                //立即同步用户信息授权到服务器,如果获取用户信息权限后未同步，请求权限时做补偿
                if (result.needAuthAppPermissions.contains(BdpPermission.USER_INFO) &&
                        authStorage.isNeedSendPermissionGrantRequest(context.appInfo)) {
                    //上次同步
                    syncAuthorizeToServer(BdpPermission.USER_INFO.permissionId, authStorage.getSendPermissionGrantState(context.appInfo))
                }
                //触发授权流程
                dispatcher.authorize(request, result, callback)
            }
        }
    }

    /**
     * The base answer is false for every permission; only an override lets isGranted treat a
     * never-requested permission as granted.
     */
    open fun isAuthImmunity(bdpPermission: BdpPermission) = false

    open fun filterRequestPermission(request: AppPermissionRequest): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError> {
        return PermissionChain(context, request).run()
    }

    /**
     * Needs a current Activity, because the !! throws if it is null.
     */
    open fun requestSystemPermission(permissionList: LinkedHashSet<String>, callback: PermissionRequestAction) {
        val permissionService = BdpManager.getInst().getService<BdpPermissionService>(BdpPermissionService::class.java)
        permissionService.requestPermissions(context.currentActivity!!, permissionList, callback)
    }

    open fun requestSystemPermission(permissionArray: Array<String>, callback: PermissionRequestAction) {
        // The set drops duplicate names and keeps the array's order.
        requestSystemPermission(LinkedHashSet<String>(permissionArray.toList()), callback)
    }

    open fun isGranted(bdpPermission: BdpPermission): Boolean = isGranted(bdpPermission, false)

    /**
     * An immune permission that was never requested is stored as granted on its first check, so
     * later calls read true from storage. Otherwise the answer comes from authStorage, which is
     * given defaultValue.
     */
    open fun isGranted(bdpPermission: BdpPermission, defaultValue: Boolean): Boolean {
        // 未请求过且免授权的权限直接视为已授权
        if (!hasRequestedBefore(bdpPermission) && isAuthImmunity(bdpPermission)) {
            setGranted(bdpPermission, true)
            return true
        }
        return authStorage.isGranted(bdpPermission, defaultValue)
    }

    /**
     * An id not found in allPermissionList returns false instead of throwing.
     */
    open fun isGranted(permissionId: Int): Boolean {
        getPermissionById(permissionId)?.let {
            return isGranted(it)
        }
        return false
    }

    open fun hasRequestedBefore(bdpPermission: BdpPermission): Boolean {
        return authStorage.isAuthorizedBefore(bdpPermission)
    }

    open fun hasRequestedBefore(bdpPermissionId: Int): Boolean {
        getPermissionById(bdpPermissionId)?.let {
            return authStorage.isAuthorizedBefore(it)
        }
        return false
    }

    open fun setGranted(bdpPermission: BdpPermission, granted: Boolean) {
        // 订阅消息不记录缓存授权
        if (bdpPermission == BdpPermission.SUBSCRIBE_MESSAGE) return
        authStorage.setGranted(bdpPermission, granted)
    }

    /**
     * An id not found in allPermissionList is ignored.
     */
    open fun setGranted(permissionId: Int, granted: Boolean) {
        getPermissionById(permissionId)?.let {
            setGranted(it, granted)
        }
    }

    open fun isMultipleAuthEnable() = false

    open fun onAuthResult(request: AppPermissionRequest, result: AppPermissionResult) {}

    /**
     * Linear search that returns the first match. It returns null when the id is absent, including
     * after onDestroyed has emptied the list.
     */
    open fun getPermissionById(permissionId: Int): BdpPermission? {
        return allPermissionList.firstOrNull {
            it.permissionId == permissionId
        }
    }

    open fun getPermissionByScope(scope: String): BdpPermission? {
        return allPermissionList.firstOrNull {
            it.permissionScope == scope
        }
    }

    open fun isStrictPermission(permission: BdpPermission): Boolean {
        return strictPermissionList.contains(permission)
    }

    /**
     * Returns the mutable backing list typed as read-only, so callers see later changes such as
     * onDestroyed clearing it.
     */
    open val strictPermissionList: List<BdpPermission>
        get() = mStrictPermissionList

    open fun isIndependentPermission(permission: BdpPermission): Boolean {
        return independentPermissionList.contains(permission)
    }

    open val independentPermissionList: List<BdpPermission>
        get() = mIndependentPermissionList

    val userDefinablePermissionList: List<BdpPermission>
        get() = mUserDefinablePermissionList

    open val allPermissionList: List<BdpPermission>
        get() = mAllPermissionList

    /**
     * Returns early for any permission other than USER_INFO, and again when the account user's
     * sessionId is empty. A null account service or user skips the sessionId check.
     */
    open fun syncAuthorizeToServer(permissionId: Int, isGranted: Boolean) {
        if (permissionId != BdpPermission.USER_INFO.permissionId) return
        val bdpAccountService = BdpManager.getInst().getService(BdpAccountService::class.java)
        bdpAccountService?.userInfo?.apply {
            if (TextUtils.isEmpty(sessionId)) {
                return
            }
        }
    }

    /**
     * Builds a body with the host app id parsed to Int, this app's id, the name getUserInfo and
     * val 1 or 0, and posts it with the session id as a header. A JSONException while building is
     * swallowed, so the post still goes out with whatever fields were added.
     */
    private fun sendPermissionGrantRequest(appContext: BdpAppContext, sessionId: String, permissionId: Int, isGranted: Boolean) {
        retryCount++
        val service = BdpManager.getInst().getService(BdpInfoService::class.java)
        val grantRequest = JSONObject()
        try {
            grantRequest.put("aid", service.hostInfo.appId.toInt())
            grantRequest.put("appid", appContext.appInfo.appId)
            grantRequest.put("name", "getUserInfo")
            grantRequest.put("val", if (isGranted) 1 else 0)
        } catch (ex: JSONException) {

        }

        val headers = HashMap<String, String>()
        headers["X-Tma-Host-Sessionid"] = sessionId

        val openApiUrlService = BdpManager.getInst().getService(BdpOpenApiUrlService::class.java);
        val appNetService = BdpManager.getInst().getService(BdpAppNetService::class.java)
        appNetService.postJSON(appContext.applicationContext,
            openApiUrlService.savePermissionGrantUrl, headers, grantRequest, object : BdpResponseListener {
            override fun onResponse(response: BdpResponse?) {
                // Retry trace: the first send makes retryCount 1 and fails, and 1 < 2 so it
                // resends. That send makes it 2 and fails, and 2 < 2 is false, so the counter
                // resets and the grant value is saved as pending.
                if (null == response || !response.isSuccessful) {
                    if (retryCount < RETRY_TIME_MAX) {
                        sendPermissionGrantRequest(appContext, sessionId, permissionId, isGranted)
                        return
                    }
                    retryCount = 0;
                    MiniAppLogger.error(TAG, "save permission grant fail:" + (response?.throwable ?: "unknown"))
                    authStorage.saveNeedSendPermissionGrantRequest(appContext.appInfo, isGranted)
                } else {
                    retryCount = 0;
                    val body = response.stringBody
                    try {
                        val bodyObj = JSONObject(body)
                        val code = bodyObj.optInt("error")
                        // An error field of 0, or an absent one since optInt defaults to 0, counts
                        // as success and clears the pending state. Any other code, or a body that
                        // cannot be parsed, saves the grant as pending.
                        if (code == 0) {
                            MiniAppLogger.error(TAG, "save permission grant success")
                            authStorage.clearNeedSendPermissionGrantState()
                        } else {
                            MiniAppLogger.error(TAG, "save permission grant fail:" + bodyObj.optString("message", ""))
                            authStorage.saveNeedSendPermissionGrantRequest(appContext.appInfo, isGranted)
                        }
                    } catch (ex: JSONException) {
                        MiniAppLogger.error(TAG, ex)
                        authStorage.saveNeedSendPermissionGrantRequest(appContext.appInfo, isGranted)
                    }
                }
            }
        })
    }

    /**
     * Clears the lists in place, so the read-only getters and the id and scope lookups see empty
     * lists afterwards. Any exception is logged rather than thrown.
     */
    open fun onDestroyed() {
        try {
            mStrictPermissionList.clear()
            mUserDefinablePermissionList.clear()
            mIndependentPermissionList.clear()
            mAllPermissionList.clear()
            dispatcher.clearCache()
        } catch (ex: Exception) {
            MiniAppLogger.error(TAG, ex)
        }
    }
}
