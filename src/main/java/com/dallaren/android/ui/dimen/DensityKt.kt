/*
 * Converts whole dp and px values using the screen density; px results are rounded to the nearest
 * integer, and dp to px goes through ScreenUtils2.
 */
package com.dallaren.android.ui.dimen

import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.ScreenUtils2
import kotlin.math.roundToInt

fun Int.dp2px(): Int {
    return ScreenUtils2.dpToPx(this.toFloat())
}

fun Int.px2dp(): Int {
    return this.toFloat().px2dp()
}

fun Float.px2dp(): Int {
    // At density 3.0, 90px gives 30 and 100px gives 33.33, which rounds to 33.
    return (this / AppConfigDelegate.context.resources.displayMetrics.density).roundToInt()
}

fun Float.dp2px(): Int {
    return ScreenUtils2.dpToPx(this)
}

@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int {
    return dp.dp2px()
}
