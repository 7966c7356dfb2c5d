/*
 * Lists the shared result categories; both result classes put a value's desc before the
 * fail-reason name in their failure text.
 */
package com.bytedance.bdp.appbase.context.service.operate.sync

// 上下文操作定义的通用结果类型
enum class ResultType(val desc: String) {
    OK("operate success"),
    ERROR_NATIVE_EXCEPTION("occur native exception"),
    ERROR_INTERNAL_ERROR("occur internal error"),
    ERROR_APP_BACKGROUND("app in background"),
    ERROR_FEATURE_NOT_SUPPORTED("feature not supported"),
    ERROR_USER_AUTH_DENY("auth deny"),
    ERROR_SYSTEM_AUTH_DENY("system auth deny"),
    ERROR_USER_CANCEL("cancel"),
    /**
     * Both classes' createCustomizeFail factories use this value.
     */
    ERROR_CUSTOM("customer error"),
    ERROR_UNKNOWN("unknown error")
}
