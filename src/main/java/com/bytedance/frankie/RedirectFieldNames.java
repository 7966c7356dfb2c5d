package com.bytedance.frankie;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The type of the static field through which a patch takes over a class's methods.
 */
class RedirectFieldNames {
    static String getRedirectTypeName() {
        return ChangeQuickRedirect.class.getCanonicalName();
    }
}
