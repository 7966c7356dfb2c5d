/*
 * Adds a facial-verification dialog type with code 6, following PermissionConstant.AuthViewType's
 * codes 1 to 5, and the "name" key for its extra data.
 */
package com.bytedance.bdp.appbase.auth.constant;

public class PermissionFlavorConstant {
    public static class AuthViewType {
        public static final int TYPE_FACIAL_VERIFY = 6;
    }

    public static class ExtraDataKey {

        public static class FacialVerify {
            public static final String KEY_NAME = "name";
        }
    }
}
