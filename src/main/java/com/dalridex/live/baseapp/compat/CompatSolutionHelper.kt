/*
 * Rescales screen density so that the shorter screen side maps to a fixed dp width: 375 for phone
 * layouts, and 768 where the is_pad_layout resource is true. applyCompat is the entry point. For
 * an ImmersiveActivity in immersive mode, it derives target density, scaled density and densityDpi
 * from the smaller pixel side and writes them into both the application's and the activity's
 * DisplayMetrics. For any other activity, it writes the original values back. Those originals come
 * from lazy fields that read the application's metrics once, so they must first be read before any
 * rescaled value is written; the order of arguments in applyCompat ensures this on its first call.
 */
package com.dalridex.live.baseapp.compat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ImmersiveActivity
import com.dalridex.live.baseapp.R
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.log.LogDelegator
import kotlin.math.sqrt

/**
 * 以屏幕短边为基准换算 density，统一修改 application 和 activity 的 DisplayMetrics
 */
object CompatSolutionHelper {
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * Set only after the real size and diagonal are measured successfully, so a failed measurement
     * is retried on the next applyCompat.
     */
    private var realSizeCached = false
    private val realSize = Point()
    /**
     * Keeps the DisplayMetrics object returned on first use; compatScale reads its density later,
     * after setDisplayDensity may have changed it.
     */
    private val applicationDisplayMetrics = lazy { ApplicationDisplayMetricsProvider.applicationDisplayMetrics }
    /**
     * The original density, scaled density and dpi are each captured as a number on first access,
     * so later rescaling never changes them.
     */
    private val noncompatDensity = lazy { DensityProvider.density }
    private val noncompatScaledDensity = lazy { ScaledDensityProvider.scaledDensity }
    private val noncompatDensityDpi = lazy { DensityDpiProvider.densityDpi }
    private var noncompatDiagonalInches: Double = 0.0
    /**
     * Smaller of width and height in pixels, captured once; for example, a 1080 x 2340 display
     * gives 1080.
     */
    private val minScreenSize = lazy { MinScreenSizeProvider.minScreenSize }

    private object ApplicationDisplayMetricsProvider {
        var patchRedirect: ChangeQuickRedirect? = null
        val applicationDisplayMetrics: DisplayMetrics
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17523)
                return if (result.isSupported) {
                    result.result as DisplayMetrics
                } else NpyApkConfigDelegate.application.resources.displayMetrics
            }
    }

    private object DensityProvider {
        var patchRedirect: ChangeQuickRedirect? = null

        val density: Float
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17525)
                return if (result.isSupported) {
                    result.result as Float
                } else readDisplayMetrics(CompatSolutionHelper).density
            }
    }

    private object ScaledDensityProvider {
        var patchRedirect: ChangeQuickRedirect? = null
        val scaledDensity: Float
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17527)
                return if (result.isSupported) {
                    result.result as Float
                } else readDisplayMetrics(CompatSolutionHelper).scaledDensity
            }
    }

    private object DensityDpiProvider {
        var patchRedirect: ChangeQuickRedirect? = null
        val densityDpi: Int
            get() {
                // Derived rather than read: an original density of 3.0 gives 160 * 3.0 = 480.
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17526)
                return if (result.isSupported) {
                    result.result as Int
                } else (160 * readNoncompatDensity(CompatSolutionHelper)).toInt()
            }
    }

    private object MinScreenSizeProvider {
        var patchRedirect: ChangeQuickRedirect? = null
        val minScreenSize: Int
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17524)
                return if (result.isSupported) {
                    result.result as Int
                } else Math.min(
                    readDisplayMetrics(CompatSolutionHelper).heightPixels,
                    readDisplayMetrics(CompatSolutionHelper).widthPixels
                )
            }
    }

    private fun readDisplayMetrics(instance: CompatSolutionHelper): DisplayMetrics {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(instance),
            null,
            patchRedirect,
            true,
            17522
        )
        return if (result.isSupported) {
            result.result as DisplayMetrics
        } else instance.getDisplayMetrics()
    }

    private fun readNoncompatDensity(instance: CompatSolutionHelper): Float {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(instance),
            null,
            patchRedirect,
            true,
            17521
        )
        return if (result.isSupported) {
            result.result as Float
        } else instance.getNoncompatDensity()
    }

    private fun readNoncompatScaledDensity(instance: CompatSolutionHelper): Float {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(instance),
            null,
            patchRedirect,
            true,
            17520
        )
        return if (result.isSupported) {
            result.result as Float
        } else instance.getNoncompatScaledDensity()
    }

    /**
     * The boolean resource is resolved against the activity's configuration; a missing resource
     * throws, which the catch in applyCompat turns into a log line with the metrics left
     * unchanged.
     */
    private fun isPadLayout(activity: Activity): Boolean {
        val result = PatchProxy.proxy(arrayOf(activity), this, patchRedirect, false, 17515)
        return if (result.isSupported) {
            result.result as Boolean
        } else activity.resources.getBoolean(R.bool.is_pad_layout)
    }

    fun applyCompat(activity: Activity, application: Application) {
        if (PatchProxy.proxy(
                arrayOf(activity, application),
                this,
                patchRedirect,
                false,
                17516
            ).isSupported
        ) {
            return
        }
        // Measures the physical display only the first time an activity passes through here.
        initRealSize(activity)
        // 如果当前是沉浸式模式则做兼容
        if (activity is ImmersiveActivity && activity.isImmersiveMode()) {
            // Example: a phone layout whose shorter side is 1080 px gets 1080 / 375 = 2.88, and a
            // pad layout with 1536 px gets 1536 / 768 = 2.0.
            try {
                // 以屏幕短边计算目标 density：平板按 768 换算，其他按 375 换算
                val targetDensity: Float = if (isPadLayout(activity)) {
                    (getMinScreenSize().toFloat() / 768).toFloat()
                } else {
                    (getMinScreenSize().toFloat() / 375).toFloat().toFloat()
                }
                // Keeps the user's font scale: with original density 3.0 and scaled density 3.45
                // the ratio is 1.15, so 2.88 becomes 3.312. It is evaluated when passed to
                // setDisplayDensity, so the noncompat lazies are filled before anything is
                // overwritten.
                val targetScaledDensity by lazy {
                    val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17528)
                    if (result.isSupported) {
                        result.result as Float
                    } else targetDensity * (readNoncompatScaledDensity(this) / readNoncompatDensity(this))
                }
                // DENSITY_DEFAULT is 160, so 2.88 gives 460.8, truncated to 460.
                val targetDensityDpi by lazy { (DisplayMetrics.DENSITY_DEFAULT * targetDensity).toInt() }
                setDisplayDensity(
                    application,
                    activity,
                    targetDensity,
                    targetScaledDensity,
                    targetDensityDpi
                )
                LogDelegator.e(
                    "CompatSolutionHelper",
                    "targetDensity: " + targetDensity + ", targetScaledDensity: " + targetScaledDensity + ", sNoncompatScaledDensity: " + getNoncompatScaledDensity() + ", sNoncompatDensity: " + getNoncompatDensity()
                )
            } catch (throwable: Throwable) {
                // Only the message is logged; a throwable with a null message is dropped without a
                // trace, and the metrics stay as they were.
                throwable.message?.let { LogDelegator.e("CompatSolutionHelper", it) }
            }
        } else {
            // Activities that are not immersive get the original values back, undoing a rescale
            // left by an earlier immersive activity in the shared application metrics.
            setDisplayDensity(
                application,
                activity,
                getNoncompatDensity(),
                getNoncompatScaledDensity(),
                getNoncompatDensityDpi()
            )
        }
    }

    private fun setDisplayDensity(
        application: Application,
        activity: Activity,
        density: Float,
        scaledDensity: Float,
        densityDpi: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(application, activity, density, scaledDensity, densityDpi),
                this,
                patchRedirect,
                false,
                17517
            ).isSupported
        ) {
            return
        }
        // Both the application and the activity metrics are written, so views inflated through
        // either Resources use the same density.
        val applicationDisplayMetrics = application.resources.displayMetrics
        applicationDisplayMetrics.density = density
        applicationDisplayMetrics.scaledDensity = scaledDensity
        applicationDisplayMetrics.densityDpi = densityDpi
        val activityDisplayMetrics = activity.resources.displayMetrics
        activityDisplayMetrics.density = density
        activityDisplayMetrics.scaledDensity = scaledDensity
        activityDisplayMetrics.densityDpi = densityDpi
    }

    private fun initRealSize(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 17518).isSupported) {
            return
        }
        if (realSizeCached) {
            return
        }
        // getRealSize includes the areas used by system bars. The diagonal in inches combines each
        // side in pixels over its physical dpi by Pythagoras; for example, 1080 / 400 and 2340 /
        // 400 give about 6.4.
        try {
            (context.getSystemService("window") as WindowManager).defaultDisplay.getRealSize(
                realSize
            )
            val displayMetrics = context.resources.displayMetrics
            val noncompatDensityDpi = displayMetrics.densityDpi
            this.noncompatDiagonalInches = sqrt(
                Math.pow(
                    (realSize.x / displayMetrics.xdpi).toDouble(),
                    2.0
                ) + Math.pow((realSize.y / displayMetrics.ydpi).toDouble(), 2.0)
            )
            realSizeCached = true
        } catch (throwable: Throwable) {
            throwable.message?.let { it1 -> LogDelegator.e("CompatSolutionHelper", it1) }
        }
    }

    /**
     * Ratio of the original density to the application's current one: after a rescale from 3.0 to
     * 2.88 it is about 1.04, and it is 1.0 when nothing has been rescaled.
     */
    val compatScale: Float
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17519)
            return if (result.isSupported) {
                result.result as Float
            } else getNoncompatDensity() / getDisplayMetrics().density
        }

    private fun getDisplayMetrics(): DisplayMetrics {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17510)
        return if (result.isSupported) {
            result.result as DisplayMetrics
        } else applicationDisplayMetrics.value
    }

    private fun getNoncompatDensity(): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17511)
        return if (result.isSupported) {
            result.result as Float
        } else noncompatDensity.value
    }

    private fun getNoncompatScaledDensity(): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17512)
        return if (result.isSupported) {
            result.result as Float
        } else noncompatScaledDensity.value
    }

    private fun getNoncompatDensityDpi(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17513)
        return if (result.isSupported) {
            result.result as Int
        } else noncompatDensityDpi.value
    }

    private fun getMinScreenSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 17514)
        return if (result.isSupported) {
            result.result as Int
        } else minScreenSize.value
    }
}
