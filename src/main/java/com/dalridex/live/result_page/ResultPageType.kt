/*
 * Enum of two result page kinds, with and without content; their ordinals are 0 and 1 in
 * declaration order.
 */
package com.dalridex.live.result_page

import com.meituan.robust.ChangeQuickRedirect

enum class ResultPageType {
    RESULT_PAGE_WITH_CONTENT,
    RESULT_PAGE_WITHOUT_CONTENT;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
