/*
 * Two error kinds, network and data, each holding a private numeric code.
 */
package com.dalridex.live.baseapp

enum class ErrorType(private val code: Int) {
    /**
     * 网络问题
     */
    ERROR_TYPE_NETWORK(0),

    /**
     * 数据问题
     */
    ERROR_TYPE_DATA(1);

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

}
