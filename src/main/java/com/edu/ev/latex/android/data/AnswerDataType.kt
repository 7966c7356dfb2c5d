/*
 * Kinds of content an answer blank can hold.
 */
package com.edu.ev.latex.android.data

// 填空项类型
enum class AnswerDataType {

    NONE, //默认

    STRING,

    DRAWABLE,

    VIEW
}
