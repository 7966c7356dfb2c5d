/*
 * Throwable that carries a business error message and an optional error number.
 */
package com.ss.android.ex.error

data class BizException(
    val errorMsg: String?,
    val errorNo: Int? = null
) : Throwable() {
}
