/*
 * Builds the common frame of an authorization dialog: it inflates a root layout, binds the header,
 * content slot, buttons and privacy rows, and lets a subclass supply the middle content.
 * createView must run first, because it assigns every lateinit view. It then calls bindViews to
 * style and wire those views from viewProperty and its style, adds the subclass content, and posts
 * a pass that sizes the content area once real measurements exist. Allow and cancel clicks report
 * to the AppAuthResultListener only on the single-permission path, and privacy-row clicks are sent
 * to the AuthEventListener as AuthEvent values with null data.
 */
package com.bytedance.bdp.appbase.auth.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.bdp.appbase.auth.R
import com.bytedance.bdp.appbase.auth.constant.AuthEvent
import com.bytedance.bdp.appbase.auth.ui.entity.AppAuthResultListener
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewProperty
import com.bytedance.bdp.appbase.auth.ui.entity.AuthViewStyle
import com.bytedance.bdp.appbase.auth.ui.entity.PermissionInfoEntity
import com.bytedance.bdp.appbase.auth.ui.view.CheckItemView
import com.bytedance.bdp.appbase.auth.ui.view.MaxWHLinearLayout
import com.bytedance.bdp.appbase.auth.util.AuthDialogUtil
import com.bytedance.bdp.appbase.ui.image.RoundedImageView
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.DevicesUtil
import com.bytedance.bdp.bdpbase.util.UIUtils
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpBitmapLoadCallback
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpImageService
import com.tt.miniapphost.MiniAppLogger

/**
 * Subclasses must implement createContentView and may override setContentMaxWidth; every view
 * getter below is valid only after createView has returned.
 */
abstract class BaseAuthView(
    @JvmField val activity: Activity,
    @JvmField val viewProperty: AuthViewProperty
) {

    /**
     * All of these are assigned in createView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootContainer: MaxWHLinearLayout
    private lateinit var titleContainer: LinearLayout
    private lateinit var appIcon: RoundedImageView
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private lateinit var contentContainer: FrameLayout
    private lateinit var bottomContainer: LinearLayout
    private lateinit var rememberChoiceContainer: LinearLayout
    private lateinit var rememberChoiceCb: CheckItemView
    private lateinit var allowButton: TextView
    private lateinit var cancelButton: TextView
    private lateinit var bottomExtraContainer: LinearLayout
    private lateinit var llPrivacyPolicy: LinearLayout
    private lateinit var tvPrivacyPolicy: TextView
    private lateinit var tvPrivacyPolicyHint: TextView
    private lateinit var ivPrivacyProtected: ImageView
    private lateinit var innerTitleContainer: LinearLayout

    /**
     * Both listeners are read when a click happens, not when the click handler is attached, so
     * they may be set before or after createView.
     */
    private var authResultListener: AppAuthResultListener? = null
    private var eventListener: AuthEventListener? = null

    /**
     * Becomes true in createView when permissionInfo has at most one entry, and gates the built-in
     * allow and cancel callbacks.
     */
    private var singlePermission = false

    /**
     * Read once at construction from the constructor's viewProperty, and used by bindViews for
     * colors, radii, visibility and padding.
     */
    private val viewStyle = viewProperty.style

    /**
     * Called by createView after bindViews and after any multi-permission width hint; the returned
     * view is added to contentContainer.
     */
    protected abstract fun createContentView(inflater: LayoutInflater): View

    /**
     * Receives a width in pixels up to twice: an estimate in createView for multiple permissions,
     * then the measured inner content width from the posted layout pass; the default does nothing.
     */
    protected open fun setContentMaxWidth(maxWidth: Int) {}

    fun createView(): View {
        val inflater = LayoutInflater.from(activity)
        // Inflated with a null parent, so the caller is responsible for attaching the returned
        // root view.
        val rootView = inflater.inflate(R.layout.bdp_auth_root_layout, null)

        rootContainer = rootView.findViewById(R.id.bdp_auth_dialog_container)
        titleContainer = rootView.findViewById(R.id.bdp_auth_dialog_title_container)
        appIcon = rootView.findViewById(R.id.bdp_auth_dialog_app_icon)
        title = rootView.findViewById(R.id.bdp_auth_dialog_app_name)
        subTitle = rootView.findViewById(R.id.bdp_auth_dialog_title_hint)
        contentContainer = rootView.findViewById(R.id.bdp_auth_dialog_content_container)
        bottomContainer = rootView.findViewById(R.id.bdp_auth_dialog_bottom_container)
        rememberChoiceContainer = rootView.findViewById(R.id.bdp_auth_always_choice_container)
        rememberChoiceCb = rootView.findViewById(R.id.bdp_auth_always_choice_item)
        allowButton = rootView.findViewById(R.id.bdp_auth_dialog_allow)
        cancelButton = rootView.findViewById(R.id.bdp_auth_dialog_cancel)
        bottomExtraContainer = rootView.findViewById(R.id.bdp_auth_bottom_extra_container)
        llPrivacyPolicy = rootView.findViewById(R.id.bdp_auth_permission_privacy_policy)
        tvPrivacyPolicy = rootView.findViewById(R.id.bdp_auth_privacy_policy_app_name)
        tvPrivacyPolicyHint = rootView.findViewById(R.id.microapp_m_tv_privacy_policy_hint)
        innerTitleContainer = rootView.findViewById(R.id.bdp_auth_ll_title_container)
        ivPrivacyProtected = rootView.findViewById(R.id.bdp_auth_iv_privacy_protocol)
        // Runs only after every findViewById above, since it styles and wires these views; the
        // subclass content is added only after it.
        bindViews()
        // For multiple permissions the hint is the dialog max width minus 32dp, or the screen
        // width minus 32dp when the style has no positive max width; e.g. if 32dp converts to
        // 96px, a 1080px screen gives 984 and a style max of 900 gives 804.
        if (viewProperty.permissionInfo.size > 1) {
            val dialogStyle = AuthDialogUtil.getAdjustMultiPermissionDialogStyle(activity)
            var maxWidth: Int
            if (dialogStyle.maxWidth <= 0) {
                maxWidth = DevicesUtil.getScreenWidth(activity) - UIUtils.dip2Px(activity, 32f)
                    .toInt()
            } else {
                maxWidth =
                    dialogStyle.maxWidth - UIUtils.dip2Px(
                        activity,
                        32f
                    )
                    .toInt()
            }
            setContentMaxWidth(maxWidth)
        } else {
            // Zero or one permission entry takes this branch, and no width hint is sent before
            // layout.
            singlePermission = true
        }
        val contentView = createContentView(inflater)
        contentContainer.addView(contentView)
        // Sizing is deferred to a posted callback, because measured sizes are still zero at this
        // point.
        bindLayoutSizes()
        return rootView
    }

    /**
     * Replaces any earlier listener; only the last one set receives results.
     */
    fun setAuthResultListener(listener: AppAuthResultListener) {
        authResultListener = listener
    }

    fun setEventListener(listener: AuthEventListener) {
        eventListener = listener
    }


    /**
     * These protected accessors hand the bound views, listeners and style to subclasses.
     */
    protected fun getAppIcon(): RoundedImageView {
        return appIcon
    }

    protected fun getAllowButton(): TextView {
        return allowButton
    }

    protected fun getCancelButton(): TextView {
        return cancelButton
    }

    protected fun getRememberChoiceContainer(): LinearLayout {
        return rememberChoiceContainer
    }

    protected fun getRememberChoiceCb(): CheckItemView {
        return rememberChoiceCb
    }

    protected fun getAuthResultListener(): AppAuthResultListener? {
        return authResultListener
    }


    protected fun getEventListener(): AuthEventListener? {
        return eventListener
    }


    protected fun getViewStyle(): AuthViewStyle {
        return viewStyle
    }

    /**
     * The posted block runs after the root has been laid out, so the measuredWidth and
     * measuredHeight values it reads are real.
     */
    private fun bindLayoutSizes() {
        rootContainer.post {
            // 内容区高度 = 根容器高度 - 标题区高度 - 底部区域高度（类型 4 不调整）
            if (viewProperty.authViewType != 4) {
                val contentLP: ViewGroup.LayoutParams = contentContainer.getLayoutParams()
                val bottomContainerHeight: Int
                // A zero height means the bottom area has not been measured yet, so it is measured
                // at most the root's width with unbounded height to get its natural height.
                if (bottomContainer.measuredHeight == 0) {
                    bottomContainer.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            rootContainer.measuredWidth,
                            View.MeasureSpec.AT_MOST
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    bottomContainerHeight = bottomContainer.measuredHeight
                } else {
                    bottomContainerHeight = bottomContainer.measuredHeight
                }
                val bottomExtraHeight: Int
                // The extra area is measured on demand only while it is not GONE; a hidden,
                // unmeasured area contributes 0.
                if (bottomExtraContainer.measuredHeight == 0 && bottomExtraContainer.visibility != View.GONE) {
                    bottomExtraContainer.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            rootContainer.measuredWidth,
                            View.MeasureSpec.AT_MOST
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    bottomExtraHeight = bottomExtraContainer.measuredHeight
                } else {
                    bottomExtraHeight = bottomExtraContainer.measuredHeight
                }
                MiniAppLogger.info(
                    "BaseAuthView",
                    "bottomContainerHeight",
                    bottomContainerHeight,
                    "bottomExtraContainerHeight",
                    bottomExtraHeight
                )
                // For example, a 1200px root minus a 200px title, 300px bottom and 100px extra
                // area leaves a 600px content height.
                contentLP.height =
                    rootContainer.measuredHeight - titleContainer.measuredHeight - bottomContainerHeight - bottomExtraHeight
                contentContainer.setLayoutParams(contentLP)
            }

            // title 和 innerTitleContainer 计算后处理
            val allowedTitleWidth = innerTitleContainer.measuredWidth - subTitle.measuredWidth
            // The title may use whatever width the subtitle leaves; e.g. a 600px inner container
            // with a 200px subtitle caps the title at 400px, and WRAP_CONTENT lets it be narrower.
            title.maxWidth = allowedTitleWidth
            val titleLP: ViewGroup.LayoutParams = title.layoutParams
            titleLP.width = ViewGroup.LayoutParams.WRAP_CONTENT
            title.layoutParams = titleLP

            // Second width hint: the measured content width minus horizontal padding, which is the
            // space the subclass content actually gets.
            setContentMaxWidth(
                contentContainer.measuredWidth - contentContainer.paddingLeft - contentContainer.paddingRight
            )
        }
    }


    /**
     * Type 4 gets its size limits from the subscribe-message style and a weighted content area;
     * every other type uses the multi-permission style, and its content height is set later in
     * bindLayoutSizes.
     */
    private fun bindViews() {
        //设置最大宽高
        if (viewProperty.authViewType == 4) {
            var summary = AuthDialogUtil.getAdjustSubscribeMsgPermissionDialogStyle(activity)
            rootContainer.setMaxWidthAndHeight(summary.maxWidth, summary.maxHeight)
            var contentLayoutParams =
                contentContainer.layoutParams as LinearLayout.LayoutParams?
            if (contentLayoutParams == null) {
                // Height 0 with weight 1 makes the content fill whatever vertical space the
                // LinearLayout has left.
                contentLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f
                )
                contentContainer.setLayoutParams(contentLayoutParams)
            } else {
                contentLayoutParams.height = 0
                contentLayoutParams.weight = 1f
                contentContainer.setLayoutParams(contentLayoutParams)
            }
        } else {
            var summary = AuthDialogUtil.getAdjustMultiPermissionDialogStyle(activity)
            rootContainer.setMaxWidthAndHeight(summary.maxWidth, summary.maxHeight)
        }

        // 图片
        if (!TextUtils.isEmpty(viewProperty.appIconURL)) {
            // The icon is loaded through the host BdpImageService and hidden if loading fails; an
            // empty URL hides it at once.
            BdpManager.getInst()
                .getService(BdpImageService::class.java)
                .loadImage(
                    activity,
                    BdpLoadImageOptions(Uri.parse(viewProperty.appIconURL))
                        .bitmapLoadCallback(object : BdpBitmapLoadCallback {
                            override fun onFail(e: Exception?) {
                                appIcon.setVisibility(View.GONE)
                            }

                            override fun onSuccess() {
                            }
                        })
                        .into(appIcon)
                )
        } else {
            appIcon.setVisibility(View.GONE)
        }
        appIcon.setBorderColor(Color.WHITE)
        appIcon.setBorderWidth(UIUtils.dip2Px(activity, 2F))
        // The icon is oval when the style judges the ratio oval; otherwise the radius is the
        // layout height times the ratio, e.g. 120px × 0.25 = 30px.
        if (viewStyle.cornerRadius.isRatioOval(viewStyle.cornerRadius.appLogoCornerRadiusRatio)) {
            appIcon.setIsOval(true)
        } else {
            appIcon.setCornerRadius(
                (appIcon.getLayoutParams().height * viewStyle.cornerRadius.appLogoCornerRadiusRatio).toInt()
            )
        }


        // 标题
        title.setText(viewProperty.authTitleText)
        // The leading space separates the subtitle from the title text that comes before it.
        subTitle.setText(" " + viewProperty.authSubTitleText)

        val privacyPolicyConfig = viewProperty.privacyPolicyConfig

        // The privacy row appears only when a config exists; customerText replaces only the hint,
        // otherwise the app name (empty if null) and the suffix, or the default string, are shown.
        if (privacyPolicyConfig != null) {
            UIUtils.setViewVisibility(llPrivacyPolicy, View.VISIBLE)
            if (!TextUtils.isEmpty(privacyPolicyConfig.customerText)) {
                tvPrivacyPolicyHint.setText(privacyPolicyConfig.customerText)
            } else {
                tvPrivacyPolicy.setText(privacyPolicyConfig.appName ?: "")
                tvPrivacyPolicyHint.setText(
                    privacyPolicyConfig.privacyPolicySuffix ?: UIUtils.getString(
                        activity,
                        R.string.bdp_auth_permission_privacy_policy
                    )
                )
            }

            // A tap sends EVENT_PRIVACY_POLICY_CLICK with null data, and is ignored while no event
            // listener is set.
            llPrivacyPolicy.setOnClickListener { v: View? ->
                if (null != eventListener) {
                    eventListener!!.onEvent(
                        AuthEvent.EVENT_PRIVACY_POLICY_CLICK,
                        null
                    )
                }
            }
        }

        // 允许按钮
        allowButton.setOnClickListener { _ ->
            if (singlePermission) {
                // On the single-permission path the first entry's key is reported as granted with
                // a null second argument; for multiple permissions this handler does nothing.
                val permissionEntity: PermissionInfoEntity = viewProperty.permissionInfo[0]
                authResultListener?.onGranted(
                    listOf(
                        AppAuthResultListener.PermissionEntity(
                            permissionEntity.permissionKey, true
                        )
                    ), null
                )
            }
        }
        allowButton.text = viewProperty.allowText
        allowButton.setTextColor(viewStyle.color.positiveTextColor)
        (allowButton.background as GradientDrawable).apply {
            // The cast requires the button's layout background to be a GradientDrawable, otherwise
            // a ClassCastException is thrown; the same holds for the cancel button.
            cornerRadius = viewStyle.cornerRadius.buttonCornerRadius
            setColor(viewStyle.color.positiveBackgroundColor)
        }

        // 取消授权
        cancelButton.setOnClickListener {
            if (singlePermission) {
                // Mirrors allow: the first entry's key is reported through onDenied with false.
                val permissionEntity: PermissionInfoEntity = viewProperty.permissionInfo[0]
                authResultListener?.onDenied(
                    listOf(
                        AppAuthResultListener.PermissionEntity(
                            permissionEntity.permissionKey, false
                        )
                    ), null
                )
            }
        }
        cancelButton.text = viewProperty.cancelText
        cancelButton.setTextColor(viewStyle.color.negativeTextColor)
        (cancelButton.background as GradientDrawable).apply {
            cornerRadius = viewStyle.cornerRadius.buttonCornerRadius
            setColor(viewStyle.color.negativeBackgroundColor)
        }
        // 保护用户隐私小尾巴
        ivPrivacyProtected.visibility = viewStyle.layout.userPrivacyTipVisibility
        // A tap sends EVENT_PRIVACY_PROTECTED_CLICK with null data, and only if an event listener
        // is set.
        ivPrivacyProtected.setOnClickListener { view: View? ->
            if (null != eventListener) {
                eventListener!!.onEvent(AuthEvent.EVENT_PRIVACY_PROTECTED_CLICK, null)
            }
        }

        // 保存选择
        rememberChoiceCb.setCheckBoxColors(
            viewStyle.color.positiveColor,
            activity.resources.getColor(R.color.bdp_auth_white)
        )

        // This visibility decides whether bindLayoutSizes subtracts the extra area's height from
        // the content height.
        bottomExtraContainer.visibility = viewStyle.layout.bottomLayoutVisibility
        val containerPadding = viewStyle.layout.contentPadding
        // Style padding is in dp and converted to pixels; left, top and right replace the layout's
        // padding, while bottom is added to it, e.g. 8dp at 3x density adds 24px.
        contentContainer.setPadding(
            UIUtils.dip2Px(activity, containerPadding.left.toFloat()).toInt(),
            UIUtils.dip2Px(activity, containerPadding.top.toFloat()).toInt(),
            UIUtils.dip2Px(activity, containerPadding.right.toFloat()).toInt(),
            UIUtils.dip2Px(activity, containerPadding.bottom.toFloat())
                .toInt() + contentContainer.paddingBottom
        )
    }

    /**
     * Receives the click events of the privacy rows; every call in this class passes null data.
     */
    interface AuthEventListener {
        fun onEvent(event: AuthEvent?, data: String?)
    }
}
