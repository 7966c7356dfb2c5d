/*
 * Groups permission-related constants into nested holders, and none of them has behaviour. One
 * holds int codes for authorization dialog types. Others hold event keys and string values naming
 * permissions, result message texts, and keys for extra data attached to authorization results.
 */
package com.bytedance.bdp.appbase.auth.constant;

public class PermissionConstant {

    /**
     * Dialog type codes here run from 1 to 5, and PermissionFlavorConstant.AuthViewType continues
     * with 6, so a new code added here must not reuse 6.
     */
    public static class AuthViewType {
        /**
         * 通用类型权限弹窗
         */
        public static final int TYPE_NORMAL = 1;
        /**
         * 获取手机号
         */
        public static final int TYPE_PHONE_NUM = 2;
        /**
         * 获取用户信息
         */
        public static final int TYPE_USER_INFO = 3;
        /**
         * 订阅
         */
        public static final int TYPE_SUBSCRIBE_MSG = 4;
        /**
         * 多项授权
         */
        public static final int TYPE_MULTI = 5;
    }

    /**
     * The value -1 lies outside the 1 to 5 range of AuthViewType, so it cannot be confused with a
     * dialog type code.
     */
    public static class EventKeyConstant {
        /**
         * 传递多项授权申请的权限类型
         */
        public static final int KEY_MULTIPLE_PERMISSION_TYPE = -1;
    }

    /**
     * Each permission is identified by a lowercase, underscore-separated string, and code
     * comparing event values must use these exact strings.
     */
    public static class EventValueConstant {

        /**
         * 麦克风
         */
        public static final String RECORD = "record";
        public static final String CAMERA = "camera";
        public static final String PHOTO = "photo";
        public static final String USER_INFO = "user_info";
        /**
         * 电话号码
         */
        public static final String PHONE_NUM = "phone_num";
        public static final String ADDRESS = "address";
        public static final String MULTIPLE = "multiple";
        /**
         * 屏幕录制
         */
        public static final String SCREEN_RECORD = "screen_record";
        /**
         * 订阅消息
         */
        public static final String SUBSCRIBE = "subscribe_assistant";
        public static final String MP_REJECT = "mp_reject";
        public static final String SYSTEM_REJECT = "system_reject";
    }

    /**
     * AUTH_OK ("ok") marks success; the other texts keep a user denial, a system denial and a
     * missing activity apart.
     */
    public static class ExtraInfo {
        public static final String MSG_ACTIVITY_NULL = "Activity is null";
        public static final String USER_AUTH_DENY = "auth deny";
        public static final String SYSTEM_AUTH_DENY = "system auth deny";
        public static final String AUTH_OK = "ok";
    }

    /**
     * Keys for extra data returned with a result, split by the kind of authorization that produced
     * it.
     */
    public static class ExtraDataKey {
        public static class UserInfo {
            public static final String KEY_USER_NICK_NAME = "nickName";
            public static final String KEY_USER_AVATAR_URL = "avatarUrl";
            public static final String KEY_ACCOUNT_ORIGIN = "accountOrigin";
        }

        public static class PhoneNumber {
            public static final String KEY_PHONE_NUMBER = "phoneNumber";
        }


        public static class SubscribeMessage {
            /**
             * VALUE_* fields are template-type values, not keys; note the persistent template's
             * value is the string "permanent", so compare against the constant rather than a
             * literal guessed from its name.
             */
            public static final String VALUE_TEMPLATE_ONCE = "once";
            public static final String VALUE_TEMPLATE_PERSISTENT = "permanent";
            /**
             * The KEY_* fields name where the subscribe request entity and its result are stored,
             * separately from the template-type values above.
             */
            public static final String KEY_SUBSCRIBE_ENTITY = "subscribe_entity";
            public static final String KEY_SUBSCRIBE_RESULT = "subscribe_result";
        }
    }

}
