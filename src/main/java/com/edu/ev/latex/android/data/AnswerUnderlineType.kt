package com.edu.ev.latex.android.data

// 填空项下划线类型
enum class AnswerUnderlineType {

    /**
     * Underline drawn under the blank as a solid line.
     */
    LINE, //直线

    DASHED_LINE //虚线
}
