package com.bytedance.bdp.appbase.base.language

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * The locale the platform shows mini apps in: one set by the host, else the system's.
 */
class LocaleManager private constructor() {
    @Volatile
    private var hostLocale: Locale? = null

    fun setHostLocale(locale: Locale?) {
        hostLocale = locale
    }

    fun getCurrentLocale(context: Context?): Locale? {
        hostLocale?.let { return it }
        val configuration = context?.resources?.configuration ?: return Locale.getDefault()
        return if (Build.VERSION.SDK_INT >= 24) configuration.locales.get(0) else @Suppress("DEPRECATION") configuration.locale
    }

    companion object {
        private val INSTANCE = LocaleManager()

        @JvmStatic
        fun getInst(): LocaleManager = INSTANCE
    }
}
