package com.edu.classroom.base.ui.view.clickcontrollayout

/**
 * A layout that can swallow the touches meant for its children (while its fragment is hidden).
 */
interface IClickControlLayout {
    fun setInterceptTouch(intercept: Boolean)
}
