/*
 * Classroom fragment base that hides a quality panel container once its view exists and, unless
 * isLazyInit is true, at once decides whether to fill it. initQuality reads qualityLayoutId and
 * isSupportQuality: with id -1 it does nothing, otherwise it hides the container or shows it with
 * a UserQualityFragment tagged TAG_QUALITY. handleTouchEventForQuality finds that child by the
 * same tag and forwards touches. With isLazyInit true the panel stays hidden until a subclass
 * calls initQuality itself.
 */
package com.edu.npy.room.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.base.utils.findChildFragmentManager
import com.edu.classroom.teach.ClassroomFragment
import com.edu.npy.aperture.ui.UserQualityFragment
import com.edu.npy.aperture.ui.student.di.UserQualityFragmentInjector
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 带质量面板的 Classroom Fragment 基类
 */
abstract class BaseQualityFragment : ClassroomFragment, UserQualityFragmentInjector {

    constructor(layoutResId: Int) : super(layoutResId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A supported PatchProxy result skips the whole body, super call included.
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 13442).isSupported) return
        super.onViewCreated(view, savedInstanceState)
        // Hidden up front so nothing shows before support is checked; with the default -1 id
        // findViewById returns null and nothing changes.
        view.findViewById<View>(qualityLayoutId())?.visibility = View.GONE
        if (!isLazyInit) {
            initQuality()

        }
    }

    open val isLazyInit: Boolean = false

    fun initQuality() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13443).isSupported) return

        // -1 is the default from qualityLayoutId and means the subclass has no panel container.
        if (qualityLayoutId() == -1) return

        if (!isSupportQuality()) {
            view?.findViewById<View>(qualityLayoutId())?.visibility = View.GONE
        } else {
            view?.findViewById<View>(qualityLayoutId())?.visibility = View.VISIBLE
            findChildFragmentManager()?.beginTransaction()?.apply {
                // replace clears the container first, so calling initQuality again still leaves
                // one UserQualityFragment under TAG_QUALITY.
                replace(qualityLayoutId(), UserQualityFragment(), TAG_QUALITY)
                commit()
            }
        }
    }

    open fun isSupportQuality(): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13444)
        if (patchResult.isSupported) return patchResult.result as Boolean

        // Both the RTC flag and the rtc_panel_switch preference must be true; the preference
        // counts as false when unset.
        return ClassroomConfig.instance.quality.isRTCEnable() && SharedPref.instance(ClassroomConfig.instance.context).getBoolean("rtc_panel_switch", false)
    }

    fun handleTouchEventForQuality(event: MotionEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 13445).isSupported) return

        // Does nothing if initQuality never added the fragment or the tag holds another type.
        findChildFragmentManager()?.findFragmentByTag(TAG_QUALITY)?.run {
            (this as? UserQualityFragment)?.handleTouchEvent(event)
        }
    }

    open fun qualityLayoutId(): Int {
        return -1
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13448).isSupported) return
        super.onDestroyView()
    }

    companion object {
        internal const val TAG_QUALITY = "fragment_quality"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
