/*
 * Holds a weakly referenced view with its original size, top margin and wrap-content flag.
 */
package com.edu.ev.latex.android.data

import android.view.View
import java.lang.ref.WeakReference

data class AnswerViewData(

    var view: WeakReference<View>,

    //原始宽度
    var width: Int = 0,

    //原始高度,仅适用于固定宽高
    var height: Int = 0,

) {

    var marginTop: Int = 0

    //原始宽高有一项为0
    var isWrapContent: Boolean = width == 0 || height == 0
}
