package com.dalridex.live.ui.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Whether an image may still be loaded for a context: not for a missing context nor for an
 * activity that is finishing or destroyed.
 */
object ContextValidator {
    fun isValid(context: Context?): Boolean {
        var c = context ?: return false
        while (c !is Activity && c is ContextWrapper && c.baseContext != null && c.baseContext !== c) {
            c = c.baseContext
        }
        return c !is Activity || !(c.isFinishing || c.isDestroyed)
    }
}
