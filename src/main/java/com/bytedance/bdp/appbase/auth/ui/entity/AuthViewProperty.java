/*
 * Holds the texts, icon URL, privacy-policy config, permission list and style that an
 * authorization view is drawn from. Instances come only from Builder.build, which requires a
 * permission list and fills each text left null from the app's info or from string resources. The
 * result exposes public, mutable fields.
 */
package com.bytedance.bdp.appbase.auth.ui.entity;

import android.content.Context;
import android.content.res.Resources;

import com.bytedance.bdp.appbase.auth.R;
import com.bytedance.bdp.appbase.context.BdpAppContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AuthViewProperty {

    /**
     * Taken from the build argument, not from a setter.
     */
    public int authViewType;
    // 授权弹窗里面的文字
    public String authTitleText;
    public String authSubTitleText;
    public String appIconURL;
    public String allowText;
    public String cancelText;
    public String rememberChoiceText;

    /**
     * Optional; unlike the texts, it gets no default in build.
     */
    public PrivacyPolicyConfig privacyPolicyConfig;

    // 权限信息
    public List<PermissionInfoEntity> permissionInfo;

    /**
     * Also optional; it stays null when setStyle is never called.
     */
    public AuthViewStyle style;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthViewType {
    }


    /**
     * Private, so instances are made through Builder.build, which applies the defaults first.
     */
    private AuthViewProperty(int authViewType, String authTitleText, String authSubTitleText,
                             String appIconURL, String allowText, String cancelText, String rememberChoiceText,
                             PrivacyPolicyConfig privacyPolicyConfig, List<PermissionInfoEntity> permissionInfo, AuthViewStyle style) {
        this.authViewType = authViewType;
        this.authTitleText = authTitleText;
        this.authSubTitleText = authSubTitleText;
        this.appIconURL = appIconURL;
        this.allowText = allowText;
        this.cancelText = cancelText;
        this.rememberChoiceText = rememberChoiceText;
        this.privacyPolicyConfig = privacyPolicyConfig;
        this.permissionInfo = permissionInfo;
        this.style = style;
    }



    /**
     * AuthViewProperty Builder
     */
    public final static class Builder {
        private String authTitleText;
        private String authSubTitleText;
        private String appIconURL;
        private String allowText;
        private String cancelText;
        private String rememberChoiceText;
        private PrivacyPolicyConfig privacyPolicyConfig;

        private List<PermissionInfoEntity> permissionInfo;

        private AuthViewStyle style;


        public final Builder setAuthTitleText(String authTitleText) {
            this.authTitleText = authTitleText;
            return this;
        }

        public final Builder setAuthSubTitleText(String authSubTitleText) {
            this.authSubTitleText = authSubTitleText;
            return this;
        }

        public final Builder setAppIconURL(String appIconURL) {
            this.appIconURL = appIconURL;
            return this;
        }

        public final Builder setAllowText(String allowText) {
            this.allowText = allowText;
            return this;
        }

        public final Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public final Builder setRememberChoiceText(String rememberChoiceText) {
            this.rememberChoiceText = rememberChoiceText;
            return this;
        }

        public final Builder setPrivacyPolicyConfig(PrivacyPolicyConfig configList) {
            this.privacyPolicyConfig = configList;
            return this;
        }

        public final Builder setPermissionInfo(List<PermissionInfoEntity> permissionInfo) {
            this.permissionInfo = permissionInfo;
            return this;
        }

        public final Builder setStyle(AuthViewStyle style) {
            this.style  = style;
            return this;
        }


        /**
         * Throws RuntimeException when no permission list was set, though an empty list passes.
         * Defaults are written back into the builder's own fields, so a second build on the same
         * builder keeps the first call's app name, icon and texts, even with another appContext.
         */
        public final AuthViewProperty build(BdpAppContext appContext, int authViewType) {
            if (permissionInfo == null) {
                throw new RuntimeException("required param permissionInfo is null");
            }

            Context context = appContext.getApplicationContext();
            // Title and icon fall back to the app's name and icon from appContext.getAppInfo().
            if (authTitleText == null) {
                authTitleText = appContext.getAppInfo().getAppName();
            }

            if (appIconURL == null) {
                appIconURL = appContext.getAppInfo().getIcon();
            }

            Resources resources = context.getResources();
            // The default subtitle is a leading space, then the request-permission string, then
            // the colon string, joined with no separator; a request string "X" and a colon ":"
            // give " X:".
            if(authSubTitleText == null) {
                authSubTitleText = " " + resources.getString(R.string.bdp_auth_request_your_permission) + resources.getString(R.string.bdp_auth_colon);
            }

            // Button and remember-choice labels default to localized resource strings from the
            // application context.
            if(allowText == null) {
                allowText = resources.getString(R.string.bdp_auth_ok);
            }

            if(cancelText == null) {
                cancelText = resources.getString(R.string.bdp_auth_cancel);
            }

            if(rememberChoiceText == null) {
                rememberChoiceText = resources.getString(R.string.bdp_auth_always_keep_choice);
            }

            return new AuthViewProperty(authViewType, authTitleText, authSubTitleText, appIconURL, allowText,
                    cancelText, rememberChoiceText, privacyPolicyConfig, permissionInfo, style);
        }
    }

    /**
     * Three strings stored as given; build passes this object through without checking or filling
     * it, so it may be null.
     */
    public static final class PrivacyPolicyConfig {
        public String appName;
        public String privacyPolicySuffix;
        public String customerText;

        public PrivacyPolicyConfig(String appName, String privacyPolicySuffix, String customerText) {
            this.appName = appName;
            this.privacyPolicySuffix = privacyPolicySuffix;
            this.customerText = customerText;
        }
    }
}
