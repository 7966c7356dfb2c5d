/*
 * Slides a view as an RxJava Consumer. accept casts each item to a Disposable and calls start.
 * start animates the target's translationX and translationY to x and y over duration milliseconds,
 * then completes the shared CompletableSubject so waiting code resumes after the move.
 */
package com.edu.classroom.base.ui.extension

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import io.reactivex.subjects.CompletableSubject

/** Starts the animation on subscription and completes [subject] once it ends. */
class MoveToConsumer<T>(
    private val target: View,
    private val x: Float,
    private val y: Float,
    private val duration: Long,
    private val subject: CompletableSubject
) : Consumer<T> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }

    fun start(disposable: io.reactivex.disposables.Disposable) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(disposable), this, patchRedirect, false, 2191)
        if (patchProxyResult.isSupported) {
            return
        }
        // Translation is an offset in pixels from the view's laid-out position, not a screen
        // coordinate. Example: x 100 and y -50 end 100 px right of and 50 px above that position,
        // whatever translation the view had before.
        val anim = ViewCompat.animate(target)
            .translationX(x)
            .translationY(y)
            .setDuration(duration)
            .withEndAction(object : Runnable {
                override fun run() {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2193)
                    if (patchProxyResult.isSupported) {
                        return
                    }
                    subject.onComplete()
                }
            })
        // A canceled animation skips its end action. This listener completes subject in that case
        // too, so waiters still finish.
        anim.setListener(object : ViewPropertyAnimatorListenerAdapter() {
            override fun onAnimationCancel(view: View) {
                val patchProxyResult = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 2192)
                if (patchProxyResult.isSupported) {
                    return
                }
                subject.onComplete()
            }
        })
        anim.start()
    }

    override fun accept(t: T) {
        // The cast throws ClassCastException unless each item is an io.reactivex.disposables.Disposable.
        start(t as io.reactivex.disposables.Disposable)
    }
}
