/*
 * Loads four bundled fonts from resources into read-only typefaces and registers each one that
 * loaded with Lynx's TypefaceCache under its own family name. init must run before the typeface
 * properties are read. Until then they are null, and any font that fails to load stays null and is
 * not registered.
 */
package com.edu.npy.room.font

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.bytedance.common.utility.Logger
import com.edu.npy.room.R
import com.lynx.tasm.behavior.shadow.text.TypefaceCache
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NpyFontManager {
    private var assetManager: AssetManager? = null
    var typefaceZ: Typeface? = null
        private set
    var typefaceM: Typeface? = null
        private set
    var typefaceB: Typeface? = null
        private set
    var typefaceDin: Typeface? = null
        private set

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun init(context: Context) {
        // When the patch redirect handles init, nothing is loaded and every typeface keeps its
        // previous value.
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, patchRedirect, false, 13914).isSupported) return;
        val start = System.currentTimeMillis()
        assetManager = context.assets

        // One try covers all four loads, so an exception leaves the remaining fonts unassigned.
        try {
            typefaceZ = ResourcesCompat.getFont(context, R.font.fzlty_z)
            typefaceM = ResourcesCompat.getFont(context, R.font.fzlty_m)
            typefaceB = ResourcesCompat.getFont(context, R.font.fzlty_b)
            typefaceDin = ResourcesCompat.getFont(context, R.font.din_alternate_bold)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Logger.d(
            "RocketFontManager", "init RocketFontManager cost " + (System.currentTimeMillis() - start) + " ms",
        )

        // The same weight value, 0, is used when caching each of the four families.
        val weightZ = 0

        typefaceZ?.run {
            TypefaceCache.cacheFullStyleTypefacesFromFamily("FEdu-Z", weightZ, this)
        }
        typefaceM?.run {
            TypefaceCache.cacheFullStyleTypefacesFromFamily("FEdu-M", weightZ, this)
        }
        typefaceB?.run {
            TypefaceCache.cacheFullStyleTypefacesFromFamily("FEdu-B", weightZ, this)
        }
        typefaceDin?.run {
            TypefaceCache.cacheFullStyleTypefacesFromFamily("FEdu-D", weightZ, this)
        }
    }

}
