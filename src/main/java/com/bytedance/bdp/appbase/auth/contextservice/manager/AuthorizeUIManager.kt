/*
 * Builds and shows permission-authorization dialogs for a mini app, and reacts when the system
 * reports permissions denied with "never ask again". Each manager is bound to one app context. It
 * registers a listener with the permission service when constructed and removes it in onDestroyed,
 * so onDestroyed must run to release that registration. The usual path turns permissions and their
 * keys into an AuthViewProperty through createAuthViewProperty, which picks a numeric view type
 * and a layout. That property then goes to showAuthDialog, which builds the matching view, wraps
 * it in a dialog and forwards grant or deny results. Colors and corner radii come from the host UI
 * config, and the open methods let subclasses replace any step.
 */
package com.bytedance.bdp.appbase.auth.contextservice.manager

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.appbase.auth.constant.AuthEvent
import com.bytedance.bdp.appbase.auth.contextservice.PermissionAuthHelper
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.auth.ui.BaseAuthView
import com.bytedance.bdp.appbase.auth.ui.AuthViewTypeFour
import com.bytedance.bdp.appbase.auth.ui.AuthViewTypeThree
import com.bytedance.bdp.appbase.auth.ui.AuthViewTypeTwo
import com.bytedance.bdp.appbase.auth.ui.DefaultAuthView
import com.bytedance.bdp.appbase.auth.ui.MultiPermissionView
import com.bytedance.bdp.appbase.auth.ui.dialog.IAuthDialog
import com.bytedance.bdp.appbase.auth.ui.dialog.PermissionAuthDialog
import com.bytedance.bdp.appbase.auth.ui.entity.AppAuthResultListener
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewStyle
import com.bytedance.bdp.appbase.auth.ui.entity.PermissionInfoEntity
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.PackageUtil
import com.bytedance.bdp.bdpbase.util.UIUtils
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionResult
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionService
import com.bytedance.bdp.serviceapi.defaults.permission.OnPermissionResultListener
import com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService
import com.tt.miniapphost.MiniAppLogger

/**
 * Open so that hosts can subclass it and override dialog creation, event handling and the
 * never-ask handling.
 */
open class AuthorizeUIManager(val appContext: BdpAppContext) {

    /**
     * Unregisters the listener added in init; any exception is logged and swallowed, so teardown
     * continues even if the permission service fails.
     */
    open fun onDestroyed() {
        try {
            BdpManager.getInst().getService(BdpPermissionService::class.java)
                .removePermissionResultListener(this.permissionResultListener)
        } catch (e: Exception) {
            MiniAppLogger.error(TAG, e)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, and this field sits
     * above the init block, so it is already assigned when init registers it; moving init above
     * this field would register null.
     */
    private val permissionResultListener: OnPermissionResultListener = object : OnPermissionResultListener {
        // Ordinary per-permission results are ignored; only the never-ask case is acted on.
        override fun onPermissionResult(
            permission: String,
            result: BdpPermissionResult.PermissionStatus
        ) {
        }

        // Posts to the UI thread and silently drops the event when no activity is in front, since
        // the handler needs an Activity to show anything.
        override fun onPermissionNeverAsk(
            requestPermissions: Array<String>,
            grantedResult: IntArray,
            deniedAndNeverAskPermissions: Array<String>
        ) {
            BdpThreadUtil.runOnUIThread(Runnable {
                val activity = appContext.getCurrentActivity() ?: return@Runnable
                handleSystemNeverShowPermissionDialog(activity, deniedAndNeverAskPermissions)
            })
        }
    }

    /**
     * Registration happens at construction, so each instance stays registered until onDestroyed is
     * called.
     */
    init {
        BdpManager.getInst().getService(BdpPermissionService::class.java)
            .addPermissionResultListener(this.permissionResultListener)
    }

    // 系统权限被拒绝且不再询问时的处理，默认不做任何事
    open fun handleSystemNeverShowPermissionDialog(activity: Activity, neverAskPermissions: Array<out String>) {


    }

    // 展示动态鉴权弹框
    open fun showAuthDialog(activity: Activity, property: AuthViewProperty, callback: AppAuthResultListener) {
        // View construction and dialog display are posted to the UI thread, so callers may invoke
        // this from any thread and the method returns before the dialog appears.
        BdpThreadUtil.runOnUIThread(Runnable {
            // Maps the type chosen by createAuthViewProperty to a view class, for example 5 gives
            // MultiPermissionView; other types go to PermissionAuthHelper, which may return null.
            val view: BaseAuthView? = when (property.authViewType) {
                1 -> {
                    DefaultAuthView(activity, property)
                }
                2 -> {
                    AuthViewTypeTwo(activity, property)
                }
                3 -> {
                    AuthViewTypeThree(activity, property)
                }
                4 -> {
                    AuthViewTypeFour(activity, property)
                }
                5 -> {
                    MultiPermissionView(activity, property)
                }
                else -> {
                    // 其他类型的view由 PermissionAuthHelper 创建
                    PermissionAuthHelper.createAuthView(activity,property)
                }
            }
            // With a null view no dialog is shown and the callback is never invoked.
            view?.let {
                val authDialog = PermissionAuthDialog(appContext, it)
                // Each result is forwarded to the caller before the dialog is dismissed, so the
                // caller sees the result while the dialog is still open.
                authDialog.setResultListener(object : AppAuthResultListener {
                    override fun onGranted(resultList: List<AppAuthResultListener.PermissionEntity>, extraData: SandboxJsonObject?) {
                        callback.onGranted(resultList, extraData)
                        authDialog.dismiss()
                    }

                    override fun onDenied(resultList: List<AppAuthResultListener.PermissionEntity>, extraData: SandboxJsonObject?) {
                        callback.onDenied(resultList, extraData)
                        authDialog.dismiss()
                    }
                })
                // Dialog events are routed through onAuthViewEvent so that subclasses can
                // intercept them.
                authDialog.setEventListener(object : IAuthDialog.OnAuthEventListener {
                    override fun onAuthEvent(dialog: IAuthDialog, event: AuthEvent, extraData: String?) {
                        onAuthViewEvent(dialog, event, extraData)
                    }
                })
                authDialog.show()
            }

        })

    }

    // 组装详细的 Property
    open fun createAuthViewProperty(authViewType: Int, permissionInfoList: List<PermissionInfoEntity>): AuthViewProperty? {
        // The builder starts with the app icon and app name from the app info, plus the given
        // permission entries.
        val builder = createPropertyBuilder().setPermissionInfo(permissionInfoList)
        val layoutBuilder = AuthViewStyle.Layout.Builder()

        // A privacy-policy config is attached only when the app has a privacy policy URL.
        val privacyPolicyConfig = createPrivacyPolicyConfig()
        privacyPolicyConfig?.let { config ->
            builder.setPrivacyPolicyConfig(config)
        }

        // Each type differs mainly in content padding (left, top, right, bottom): type 1 uses a
        // bottom of 62, types 2 and 3 a bottom of 22, and type 5 a bottom of 0.
        return when (authViewType) {
            1 -> {
                val layout = layoutBuilder.setContentPadding(Rect(16, 32, 16, 62)).build()
                builder.setStyle(createAuthViewStyle(layout)).build(appContext, authViewType)
            }
            2 -> {
                layoutBuilder.setContentPadding(Rect(16, 32, 16, 22))
                val layout = layoutBuilder.build()
                builder.setStyle(createAuthViewStyle(layout)).build(appContext, authViewType)
            }
            3 -> {
                layoutBuilder.setContentPadding(Rect(16, 32, 16, 22))
                val layout = layoutBuilder.build()
                builder.setStyle(createAuthViewStyle(layout)).build(appContext, authViewType)
            }
            4 -> {
                // Type 4 hides the user privacy tips, drops horizontal padding and sets a subtitle
                // made of a leading space, the request string and the colon string.
                layoutBuilder.setUserPrivacyTipsVisibility(View.GONE).setContentPadding(Rect(0, 32, 0, 22))
                builder.setAuthSubTitleText(
                    " " + UIUtils.getString(appContext.getApplicationContext(), R.string.bdp_auth_request)
                            + UIUtils.getString(appContext.getApplicationContext(), R.string.bdp_auth_colon)
                )
                val layout = layoutBuilder.build()
                builder.setStyle(createAuthViewStyle(layout)).build(appContext, authViewType)
            }
            5 -> {
                // 多权限的场景
                val layout = layoutBuilder.setContentPadding(Rect(16, 32, 16, 0)).build()
                builder.setStyle(createAuthViewStyle(layout)).build(appContext, authViewType)
            }
            // 其他场景，可以通过动态权限管理类去创建对应的UI

            else ->
                PermissionAuthHelper.buildAuthViewProperty(
                    appContext,
                    authViewType,
                    layoutBuilder,
                    builder
                )
        }
    }

    /**
     * permissionKeyList is read at the same index as needAuthAppPermissions, so it must have at
     * least as many elements or indexing throws.
     */
    open fun createAuthViewProperty(
        needAuthAppPermissions: List<BdpPermission>,
        permissionKeyList: List<String>,
        extraData: SandboxJsonObject?
    ): AuthViewProperty? {
        // An empty request yields no property, and the caller then has nothing to show.
        if (needAuthAppPermissions.isEmpty()) {
            return null
        }
        val permissionInfoList = mutableListOf<PermissionInfoEntity>()
        // Two or more permissions always use the multi-permission view (type 5); for example,
        // CAMERA and ALBUM give two entries with names but no description suffix.
        val cntResultListSize = needAuthAppPermissions.size > 1
        if (cntResultListSize) {
            for (pIndex in needAuthAppPermissions.indices ) {
                val p = needAuthAppPermissions[pIndex]
                val permissionKey = permissionKeyList[pIndex]

                val permissionInfo = PermissionInfoEntity.Builder()
                    .setPermissionKey(permissionKey)
                    .setPermissionName(getPermissionName(p))
                    .setExtraData(extraData)
                    .build()
                permissionInfoList.add(permissionInfo)
            }
            return createAuthViewProperty(5,  permissionInfoList)
        }
        // A single permission gets a name and a description suffix, and its type decides which
        // dedicated view is used.
        if (needAuthAppPermissions.size == 1) {
                val permission = needAuthAppPermissions[0]
                val permissionKey = permissionKeyList[0]

                val permissionInfo = PermissionInfoEntity.Builder()
                    .setPermissionKey(permissionKey)
                    .setPermissionName(getPermissionName(permission))
                    .setPermissionSuffix(getPermissionDesc(permission))
                    .setExtraData(extraData)
                    .build()
                // USER_INFO maps to type 3, PHONE_NUMBER to type 2 and SUBSCRIBE_MESSAGE to type
                // 4; any other permission asks the helper first and falls back to type 1.
                when (permission) {
                    BdpPermission.USER_INFO -> {
                        // Builds the account origin text as prefix, application name and suffix
                        // from string resources.
                        val resources: Resources = appContext.getApplicationContext().getResources()
                        val sb = StringBuilder()
                        sb.append(resources.getString(R.string.bdp_auth_account_prefix))
                        sb.append(PackageUtil.getApplicationName(appContext.getApplicationContext()))
                        sb.append(resources.getString(R.string.bdp_auth_account_suffix))

                        val authAccount = sb.toString()
                        // The safe call stores accountOrigin only when the entry carries extra
                        // data; when extraData is null, nothing is recorded.
                        permissionInfo.extraData?.put("accountOrigin", authAccount)
                        return createAuthViewProperty(3, permissionInfoList = listOf(permissionInfo))
                    }
                    BdpPermission.PHONE_NUMBER -> {
                        return createAuthViewProperty(2, listOf(permissionInfo))
                    }
                    BdpPermission.SUBSCRIBE_MESSAGE -> {
                        return createAuthViewProperty(4, listOf(permissionInfo))
                    }
                    else -> {
                        // 其他自定义权限的场景
                        val property = PermissionAuthHelper.createAuthViewProperty(appContext, permission, listOf(permissionInfo))
                        if (property != null){
                            return property
                        } else {
                            // 否则展示默认的权限key和描述
                            return createAuthViewProperty(1, listOf(permissionInfo))
                        }
                    }
                }


        }
        return null
    }

    /**
     * Built-in permissions get a "- " prefix before their localized name; other permissions use
     * the helper's title without that prefix, or an empty string when the helper has none.
     */
    open fun getPermissionName(bdpPermission: BdpPermission): String {
        val context = appContext.getApplicationContext()
        return when (bdpPermission) {
            BdpPermission.USER_INFO -> {
                "- " + UIUtils.getString(context, R.string.bdp_auth_acquire_public_info)
            }
            BdpPermission.RECORD_AUDIO -> {
                "- " + UIUtils.getString(context, R.string.bdp_auth_acquire_microphone)
            }
            BdpPermission.CAMERA -> {
                "- " + UIUtils.getString(context, R.string.bdp_auth_acquire_camera)
            }
            BdpPermission.ALBUM -> {
                "- " + UIUtils.getString(context, R.string.bdp_auth_acquire_album)
            }
            BdpPermission.ADDRESS -> {
                "- " + UIUtils.getString(context, R.string.bdp_auth_acquire_your_receive_address)
            }
            BdpPermission.PHONE_NUMBER -> {
                "- " + UIUtils.getString(context, R.string.bdp_auth_acquire_your_binding_phonenum)
            }
            else -> {
                PermissionAuthHelper.getPermissionTitle(appContext, bdpPermission) ?: ""
            }
        }
    }

    /**
     * USER_INFO and PHONE_NUMBER have no built-in description, so they fall through to the helper,
     * and a missing helper description becomes an empty string.
     */
    open fun getPermissionDesc(bdpPermission: BdpPermission): String {
        val context = appContext.getApplicationContext()
        return when (bdpPermission) {
            BdpPermission.RECORD_AUDIO -> {
                UIUtils.getString(context, R.string.bdp_auth_record_authorize_description)
            }
            BdpPermission.CAMERA -> {
                UIUtils.getString(context, R.string.bdp_auth_camera_authorize_description)
            }
            BdpPermission.ALBUM -> {
                UIUtils.getString(context, R.string.bdp_auth_album_authorize_description)
            }
            BdpPermission.ADDRESS -> {
                // The address description puts the host app name in curly quotes between a prefix
                // and a suffix string.
                val accountSb = StringBuilder()
                accountSb.append(UIUtils.getString(context, R.string.bdp_auth_address_authorize_description_prefix))
                val hostInfo = BdpManager.getInst().getService(BdpInfoService::class.java).hostInfo
                accountSb.append("\u201c")
                accountSb.append(hostInfo.appName)
                accountSb.append("\u201d")
                accountSb.append(UIUtils.getString(context, R.string.bdp_auth_address_authorize_description_suffix))
                accountSb.toString()
            }
            else -> {
                PermissionAuthHelper.getPermissionDescription(appContext, bdpPermission) ?: ""
            }
        }
    }

    // 弹框授权的事件
    open fun onAuthViewEvent(authDialog: IAuthDialog, eventType: AuthEvent, extraData: String? = null) {

        // Only a privacy-policy click opens anything; a privacy-protected click and every other
        // event are only logged.
        when (eventType) {
            AuthEvent.EVENT_PRIVACY_POLICY_CLICK -> {

                // A missing URL becomes an empty string, which still produces a schema with an
                // empty url parameter.
                val privacyPolicyUrl = appContext.getAppInfo().privacyPolicyUrl ?: ""
                val sb = StringBuilder()
                sb.append(Uri.encode(privacyPolicyUrl))
                sb.append("&title=")
                sb.append(
                    Uri.encode(
                        UIUtils.getString(
                            appContext.getApplicationContext(),
                            R.string.bdp_auth_permission_privacy_policy_title
                        )
                    )
                )
                sb.append("&hide_bar=0")
                val schema = "sslocal://webview?url=" + sb.toString()
                // The schema opens only when an activity is in front; otherwise the click has no
                // effect.
                appContext.getCurrentActivity()?.let { BdpManager.getInst().getService(
                        BdpRouterService::class.java).openSchema(it, schema) }
            }
            AuthEvent.EVENT_PRIVACY_PROTECTED_CLICK -> {
                MiniAppLogger.info(TAG, "on privacy protected click")
            }
            else -> {
                MiniAppLogger.info(TAG, "auth view auth not handled")
            }
        }

    }


    /**
     * Shared starting point for every property built in this class, so each dialog shows the
     * current app's icon and name.
     */
    private fun createPropertyBuilder(): AuthViewProperty.Builder {
        val appInfo = appContext.getAppInfo()
        return AuthViewProperty.Builder()
            .setAppIconURL(appInfo.icon)
            .setAuthTitleText(appInfo.appName)
    }

    /**
     * Public so that subclasses and helpers can build a style with the same host colors and radii
     * around their own layout.
     */
    fun createAuthViewStyle(layout: AuthViewStyle.Layout): AuthViewStyle {
        return AuthViewStyle(createColorStyle(), createCornerRadius(), layout)
    }

    /**
     * Logo and avatar radii pass through as ratios, while the button radius is converted from dip
     * to pixels for the current context.
     */
    private fun createCornerRadius(): AuthViewStyle.CornerRadius {
        val customUIConfig =
            BdpManager.getInst().getService(BdpHostBaseUIService::class.java).getHostCustomUiConfig()
        val radiusConfig = customUIConfig.bdpCustomRadiusConfig
        return AuthViewStyle.CornerRadius.Builder()
            .setAppLogoCornerRadiusRatio(radiusConfig.microAppLogoCornerRadiusRatio)
            .setAvatarCornerRadiusRatio(radiusConfig.avatarAppLogoCornerRadiusRatio)
            .setButtonCornerRadius(
                UIUtils.dip2Px(
                    appContext.getApplicationContext(),
                    radiusConfig.btnCornerRadius
                )
            )
            .build()
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, so every color in
     * the host config must be a valid color string or building the style fails.
     */
    private fun createColorStyle(): AuthViewStyle.Color {
        val customUIConfig =
            BdpManager.getInst().getService(BdpHostBaseUIService::class.java).getHostCustomUiConfig()
        val colorConfig = customUIConfig.bdpCustomColorConfig
        return AuthViewStyle.Color.Builder()
            .setPositiveTextColor(Color.parseColor(colorConfig.positiveItemNegativeTextColor))
            .setPositiveBackgroundColor(Color.parseColor(colorConfig.positiveColor))
            .setNegativeTextColor(Color.parseColor(colorConfig.negativeTextColor))
            .setNegativeBackgroundColor(Color.parseColor(colorConfig.negativeColor))
            .setPositiveColor(Color.parseColor(colorConfig.positiveColor))
            .setRequiredCheckBoxColor(Color.parseColor(colorConfig.requiredPositiveColor))
            .setNegativeCheckBoxColor(Color.parseColor(colorConfig.negativeCheckboxColor))
            .setTransparentColor(Color.parseColor("#00000000"))
            .setBlackColorArray(
                intArrayOf(
                    Color.parseColor("#FF000000"),
                    Color.parseColor("#CD000000"),
                    Color.parseColor("#9A000000"),
                    Color.parseColor("#68000000"),
                    Color.parseColor("#34000000"),
                    Color.parseColor("#0c000000"),
                    Color.parseColor("#14000000"),
                    Color.parseColor("#0A000000")
                )
            )
            .build()
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either yields no config; otherwise only the
     * app name is passed and the other two fields stay null.
     */
    private fun createPrivacyPolicyConfig(): AuthViewProperty.PrivacyPolicyConfig? {
        return if (TextUtils.isEmpty(appContext.getAppInfo().privacyPolicyUrl)) {
            null
        } else AuthViewProperty.PrivacyPolicyConfig(
            appContext.getAppInfo().appName, null, null
        )
    }

    /**
     * TAG labels every log line written by this class.
     */
    companion object {
        private const val TAG = "AuthorizeUIManager"
    }
}
