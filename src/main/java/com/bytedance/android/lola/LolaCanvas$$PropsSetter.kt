package com.bytedance.android.lola

import com.lynx.tasm.behavior.u
import com.lynx.tasm.behavior.utils.LynxUISetter

/**
 * Maps style property keys to LolaCanvas setters by exact string match. If a key is spelled
 * differently on either side, that property is silently never applied.
 */
class `LolaCanvas$$PropsSetter` : LynxUISetter<LolaCanvas> {
    /**
     * Called once per property key. Keys not listed below fall through without effect, since the
     * when has no else branch. The method invoker, by contrast, answers unknown names with a code.
     */
    override fun a(lolaCanvas: LolaCanvas, key: String, value: u) {
        try {
            // Side indices are not shared between setters. setBorder, setBorderStyle and
            // setBorderWidth use 0 for all sides, 1 left, 2 right, 3 top and 4 bottom.
            // setBorderColor uses 0 left, 1 right, 2 top and 3 bottom, and the plain border-color
            // key goes to a separate one-argument overload. setBorderRadius uses 0 for all
            // corners, then 1 top-left, 2 top-right, 3 bottom-right and 4 bottom-left. For the
            // per-side colors, focusable and ignore-focus, null is passed whenever value.b(key) is
            // true, so those setters must accept null.
            when (key) {
                "accessibility-label" -> lolaCanvas.setAccessibilityLabel(value.c(key))
                "animation" -> lolaCanvas.setAnimation(value.c(key))
                "animation-delay" -> lolaCanvas.setAnimationDelay(value.c(key))
                "animation-direction" -> lolaCanvas.setAnimationDirection(value.c(key))
                "animation-duration" -> lolaCanvas.setAnimationDuration(value.c(key))
                "animation-fill-mode" -> lolaCanvas.setAnimationFillMode(value.c(key))
                "animation-iteration-count" -> lolaCanvas.setAnimationIterationCount(value.c(key))
                "animation-name" -> lolaCanvas.setAnimationName(value.c(key))
                "animation-play-state" -> lolaCanvas.setAnimationPlayState(value.c(key))
                "animation-timing-function" -> lolaCanvas.setAnimationTimingFunction(value.c(key))
                "background" -> lolaCanvas.setBackGround(value.c(key))
                "background-clip" -> lolaCanvas.setBackgroundClip(value.c(key))
                "background-color" -> lolaCanvas.setBackgroundColor(value.a(key, 0))
                "background-image" -> lolaCanvas.setBackgroundImage(value.c(key))
                "background-origin" -> lolaCanvas.setBackgroundOrigin(value.c(key))
                "background-position" -> lolaCanvas.setBackgroundPosition(value.c(key))
                "background-repeat" -> lolaCanvas.setBackgroundRepeat(value.c(key))
                "background-size" -> lolaCanvas.setBackgroundSize(value.c(key))
                "border" -> lolaCanvas.setBorder(0, value.c(key))
                "border-bottom" -> lolaCanvas.setBorder(4, value.c(key))
                "border-bottom-color" -> lolaCanvas.setBorderColor(3, if (value.b(key)) null else value.a(key, 0))
                "border-bottom-left-radius" -> lolaCanvas.setBorderRadius(4, value.c(key))
                "border-bottom-right-radius" -> lolaCanvas.setBorderRadius(3, value.c(key))
                "border-bottom-style" -> lolaCanvas.setBorderStyle(4, value.c(key))
                "border-bottom-width" -> lolaCanvas.setBorderWidth(4, value.c(key))
                "border-color" -> lolaCanvas.setBorderColor(value.c(key))
                "border-left" -> lolaCanvas.setBorder(1, value.c(key))
                "border-left-color" -> lolaCanvas.setBorderColor(0, if (value.b(key)) null else value.a(key, 0))
                "border-left-style" -> lolaCanvas.setBorderStyle(1, value.c(key))
                "border-left-width" -> lolaCanvas.setBorderWidth(1, value.c(key))
                "border-radius" -> lolaCanvas.setBorderRadius(0, value.c(key))
                "border-right" -> lolaCanvas.setBorder(2, value.c(key))
                "border-right-color" -> lolaCanvas.setBorderColor(1, if (value.b(key)) null else value.a(key, 0))
                "border-right-style" -> lolaCanvas.setBorderStyle(2, value.c(key))
                "border-right-width" -> lolaCanvas.setBorderWidth(2, value.c(key))
                "border-style" -> lolaCanvas.setBorderStyle(0, value.c(key))
                "border-top" -> lolaCanvas.setBorder(3, value.c(key))
                "border-top-color" -> lolaCanvas.setBorderColor(2, if (value.b(key)) null else value.a(key, 0))
                "border-top-left-radius" -> lolaCanvas.setBorderRadius(1, value.c(key))
                "border-top-right-radius" -> lolaCanvas.setBorderRadius(2, value.c(key))
                "border-top-style" -> lolaCanvas.setBorderStyle(3, value.c(key))
                "border-top-width" -> lolaCanvas.setBorderWidth(3, value.c(key))
                "border-width" -> lolaCanvas.setBorderWidth(0, value.c(key))
                "box-shadow" -> lolaCanvas.setBoxShadow(value.c(key))
                "caret-color" -> lolaCanvas.setCaretColor(value.c(key))
                "clip-radius" -> lolaCanvas.setClipToRadius(value.c(key))
                "enter-transition-name" -> lolaCanvas.setEnterTransitionName(value.c(key))
                "exit-transition-name" -> lolaCanvas.setExitTransitionName(value.c(key))
                "focusable" -> lolaCanvas.setFocusable(if (value.b(key)) null else value.a(key, false))
                "font-size" -> lolaCanvas.setFontSize(value.a(key, 1.0E21F))
                "idSelector" -> lolaCanvas.setIdSelector(value.c(key))
                "ignore-focus" -> lolaCanvas.setIgnoreFocus(if (value.b(key)) null else value.a(key, false))
                "image-config" -> lolaCanvas.setImageConfig(value.c(key))
                "layout-animation-create-delay" -> lolaCanvas.setLayoutAnimationCreateDelay(value.c(key))
                "layout-animation-create-duration" -> lolaCanvas.setLayoutAnimationCreateDuration(value.c(key))
                "layout-animation-create-property" -> lolaCanvas.setLayoutAnimationCreateProperty(value.c(key))
                "layout-animation-create-timing-function" -> lolaCanvas.setLayoutAnimationCreateTimingFunc(value.c(key))
                "layout-animation-delete-delay" -> lolaCanvas.setLayoutAnimationDeleteDelay(value.c(key))
                "layout-animation-delete-duration" -> lolaCanvas.setLayoutAnimationDeleteDuration(value.c(key))
                "layout-animation-delete-property" -> lolaCanvas.setLayoutAnimationDeleteProperty(value.c(key))
                "layout-animation-delete-timing-function" -> lolaCanvas.setLayoutAnimationDeleteTimingFunc(value.c(key))
                "layout-animation-update-delay" -> lolaCanvas.setLayoutAnimationUpdateDelay(value.c(key))
                "layout-animation-update-duration" -> lolaCanvas.setLayoutAnimationUpdateDuration(value.c(key))
                "layout-animation-update-property" -> lolaCanvas.setLayoutAnimationUpdateProperty(value.c(key))
                "layout-animation-update-timing-function" -> lolaCanvas.setLayoutAnimationUpdateTimingFunc(value.c(key))
                "lynx-test-tag" -> lolaCanvas.setTestID(value.c(key))
                "name" -> lolaCanvas.setName(value.c(key))
                "opacity" -> lolaCanvas.setAlpha(value.a(key, 1f))
                "outline" -> lolaCanvas.setOutline(value.c(key))
                "outline-color" -> lolaCanvas.setOutlineColor(value.c(key))
                "outline-style" -> lolaCanvas.setOutlineStyle(value.c(key))
                "outline-width" -> lolaCanvas.setOutlineWidth(value.c(key))
                "overflow" -> lolaCanvas.setOverflow(value.c(key))
                "overflow-x" -> lolaCanvas.setOverflowX(value.c(key))
                "overflow-y" -> lolaCanvas.setOverflowY(value.c(key))
                "overlap" -> lolaCanvas.setOverlap(value.c(key))
                "pause-transition-name" -> lolaCanvas.setPauseTransitionName(value.c(key))
                "resume-transition-name" -> lolaCanvas.setResumeTransitionName(value.c(key))
                "shared-element" -> lolaCanvas.setShareElement(value.c(key))
                "transform" -> lolaCanvas.setTransform(value.c(key))
                "transform-origin" -> lolaCanvas.setTransformOrigin(value.c(key))
                "user-interaction-enabled" -> lolaCanvas.setUserInteractionEnabled(value.a(key, true))
                "visibility" -> lolaCanvas.setVisibility(value.c(key))
                "z-index" -> lolaCanvas.setZIndex(value.c(key))
            }
        } catch (e: Exception) {
            // The stack is printed here because only the key and the exception's text survive in
            // the rethrown message.
            e.printStackTrace()
            // The original exception is not attached as the cause, so callers see its toString
            // text but not its stack.
            throw RuntimeException("setProperty error: $key\n$e")
        }
    }
}
