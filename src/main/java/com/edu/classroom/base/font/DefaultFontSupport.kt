/*
 * Supplies no custom typefaces: every style returns null, so callers fall back to their own
 * defaults.
 */
package com.edu.classroom.base.font

import android.graphics.Typeface

class DefaultFontSupport : IFontSupport {
    override val regularTypeface: Typeface? get() = null
    override val boldTypeface: Typeface? get() = null
    override val italicTypeface: Typeface? get() = null
    override val mediumTypeface: Typeface? get() = null
}
