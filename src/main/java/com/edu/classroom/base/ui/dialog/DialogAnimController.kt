/*
 * Plays the enter and exit animations of a dialog on two views: the content layout is scaled and
 * faded, and the mask view is faded. startShow fades both views from alpha 0 to 1, and startHide
 * fades them from 1 to 0. Each method builds its animation with the manyAnimator block and starts
 * it at once. Only startHide reads and writes the hidden flag, which lets it ignore a request that
 * arrives while its own animation is still running.
 */
package com.edu.classroom.base.ui.dialog

import android.view.View
import android.view.animation.LinearInterpolator
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.ui.utils.manyAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DialogAnimController(private val contentLayout: View, private val maskView: View) {

    // Set while the hide animation is running.
    var hidden = false
        private set

    /**
     * Runs the exit animation and calls onHidden when it ends; onHidden may be null when the
     * caller needs no notice.
     */
    fun startHide(onHidden: (() -> Unit)?) {
        // When PatchProxy reports the call as supported, the method returns before any animation
        // is built; startShow follows the same pattern.
        if (PatchProxy.proxy(arrayOf(onHidden), this, changeQuickRedirect, false, 2138).isSupported) {
            return
        }
        // A second call made while a hide is running returns here, so its onHidden callback is
        // never invoked and only the first caller is notified.
        if (hidden) return
        manyAnimator {
            sequence {
                animate {
                    setTargets(listOf(contentLayout))
                    scale(1.2f, 1f)
                    setInterpolator(SpringInterpolator(1.46f))
                    setDuration(450)
                }
                animate {
                    setTargets(listOf(contentLayout))
                    alpha(1f, 0f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
                animate {
                    setTargets(listOf(maskView))
                    // The mask fades out from 1 here, the opacity startShow fades it in up to.
                    alpha(1f, 0f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
            }
            onStart {
                hidden = true
            }
            onEnd {
                // The flag is cleared before the callback runs, so an onHidden that calls
                // startHide again starts a new exit animation instead of being ignored.
                hidden = false
                onHidden?.invoke()
            }
        }.start()
    }

    /**
     * Runs the enter animation; it neither checks nor changes hidden, so it can start while a hide
     * is still running.
     */
    fun startShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2137).isSupported) {
            return
        }
        manyAnimator {
            sequence {
                animate {
                    setTargets(listOf(contentLayout))
                    scale(1.2f, 1f)
                    setInterpolator(SpringInterpolator(1.46f))
                    setDuration(450)
                }
                animate {
                    setTargets(listOf(contentLayout))
                    alpha(0f, 1f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
                animate {
                    setTargets(listOf(maskView))
                    alpha(0f, 1f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
            }
        }.start()
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
