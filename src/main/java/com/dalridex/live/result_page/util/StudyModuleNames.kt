/*
 * Maps study module type numbers to a module key and a button label; unmatched types return a
 * single quote.
 */
package com.dalridex.live.result_page.util

/**
 * 模块名字
 */
fun moduleTypeName(moduleType: Int): String = when (moduleType) {
    902 -> "prepare"
    903 -> "extend"
    904 -> "test"
    907 -> "practice"
    else -> "'"
}

fun buttonText(moduleType: Int): String {
    return when (moduleType) {
        902 -> "思维热身"
        903 -> "拓展课"
        904 -> "巩固加强"
        907 -> "巩固加强"
        908 -> "温故知新"
        909 -> "我是小讲师"
        else -> "'"
    }
}
