package com.edu.classroom.base.ui.extension

import android.view.View
import androidx.core.g.ad
import androidx.core.g.w
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import io.reactivex.subjects.b_2

/** Starts the animation on subscription and completes [subject] once it ends. */
class FadeOutConsumer<T>(
    private val target: View,
    private val duration: Long,
    private val subject: b_2
) : Consumer<T> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }

    /**
     * A supported PatchProxy result replaces the whole method, so no animation starts and subject
     * is left untouched here.
     */
    fun start(disposable: io.reactivex.disposables.b_2) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(disposable), this, patchRedirect, false, 2188)
        if (patchProxyResult.isSupported) {
            return
        }
        val anim = w.m(target)
            .a(0f)
            .a(duration)
            .a(object : Runnable {
                override fun run() {
                    // patchRedirect here resolves to the outer companion's field, so one redirect
                    // covers start and both callbacks, told apart by the number passed.
                    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2190)
                    if (patchProxyResult.isSupported) {
                        return
                    }
                    subject.I_()
                }
            })
        anim.a(object : ad() {
            override fun c(view: View) {
                val patchProxyResult = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 2189)
                if (patchProxyResult.isSupported) {
                    return
                }
                subject.I_()
            }
        })
        // Called only after both the Runnable and the ad listener are attached to anim.
        anim.c()
    }

    override fun accept(t: T) {
        // The cast throws ClassCastException unless each item is an io.reactivex.disposables.b_2.
        start(t as io.reactivex.disposables.b_2)
    }
}
