package com.edu.classroom.base.font

import android.graphics.Typeface

/**
 * Each typeface is nullable, so an implementation may supply none of them.
 */
interface IFontSupport {
    val regularTypeface: Typeface?
    val boldTypeface: Typeface?
    val italicTypeface: Typeface?
    val mediumTypeface: Typeface?

    /** The face of plain classroom text: the regular one. */
    fun getTypeface(): Typeface? = regularTypeface

    fun typeface(): Typeface? = regularTypeface
}
