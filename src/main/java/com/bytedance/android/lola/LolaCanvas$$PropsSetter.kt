/*
 * Maps each style or attribute key to one LolaCanvas setter, reading the value from the
 * StylesDiffMap with a type and default chosen per key. Keys that are not listed are ignored. Most
 * values are read as strings. The exceptions are background-color (int, default 0), opacity
 * (float, default 1), font-size (float, default 1.0E21), user-interaction-enabled (boolean,
 * default true), and focusable and ignore-focus (boolean or null). Several keys reach setters with
 * other names: opacity goes to setAlpha, lynx-test-tag to setTestID, clip-radius to
 * setClipToRadius, shared-element to setShareElement and background to setBackGround.
 */
package com.bytedance.android.lola

import com.lynx.tasm.behavior.StylesDiffMap
import com.lynx.tasm.behavior.utils.LynxUISetter

class `LolaCanvas$$PropsSetter` : LynxUISetter<LolaCanvas> {
    /**
     * The map is only read at key, so the same diff can be passed once per changed key, and each
     * call touches exactly one setter.
     */
    override fun setProperty(lolaCanvas: LolaCanvas, key: String, value: StylesDiffMap) {
        // Example of the mismatched indices: border-bottom goes to setBorder(4, …) and
        // border-bottom-width to setBorderWidth(4, …), but border-bottom-color goes to
        // setBorderColor(3, …). Likewise, border-bottom-right-radius is corner 3, not 4. Adding a
        // side-specific key means choosing the index from that setter's own scheme.
        try {
            // Side indices are not shared between setters. setBorder, setBorderStyle and
            // setBorderWidth use 0 for all sides, 1 left, 2 right, 3 top and 4 bottom.
            // setBorderColor uses 0 left, 1 right, 2 top and 3 bottom, and the plain border-color
            // key goes to a separate one-argument overload. setBorderRadius uses 0 for all
            // corners, then 1 top-left, 2 top-right, 3 bottom-right and 4 bottom-left. For the
            // per-side colors, focusable and ignore-focus, null is passed whenever value.isNull(key) is
            // true, so those setters must accept null.
            when (key) {
                "accessibility-label" -> lolaCanvas.setAccessibilityLabel(value.getString(key))
                "animation" -> lolaCanvas.setAnimation(value.getString(key))
                "animation-delay" -> lolaCanvas.setAnimationDelay(value.getString(key))
                "animation-direction" -> lolaCanvas.setAnimationDirection(value.getString(key))
                "animation-duration" -> lolaCanvas.setAnimationDuration(value.getString(key))
                "animation-fill-mode" -> lolaCanvas.setAnimationFillMode(value.getString(key))
                "animation-iteration-count" -> lolaCanvas.setAnimationIterationCount(value.getString(key))
                "animation-name" -> lolaCanvas.setAnimationName(value.getString(key))
                "animation-play-state" -> lolaCanvas.setAnimationPlayState(value.getString(key))
                "animation-timing-function" -> lolaCanvas.setAnimationTimingFunction(value.getString(key))
                "background" -> lolaCanvas.setBackGround(value.getString(key))
                "background-clip" -> lolaCanvas.setBackgroundClip(value.getString(key))
                "background-color" -> lolaCanvas.setBackgroundColor(value.getInt(key, 0))
                "background-image" -> lolaCanvas.setBackgroundImage(value.getString(key))
                "background-origin" -> lolaCanvas.setBackgroundOrigin(value.getString(key))
                "background-position" -> lolaCanvas.setBackgroundPosition(value.getString(key))
                "background-repeat" -> lolaCanvas.setBackgroundRepeat(value.getString(key))
                "background-size" -> lolaCanvas.setBackgroundSize(value.getString(key))
                "border" -> lolaCanvas.setBorder(0, value.getString(key))
                "border-bottom" -> lolaCanvas.setBorder(4, value.getString(key))
                "border-bottom-color" -> lolaCanvas.setBorderColor(3, if (value.isNull(key)) null else value.getInt(key, 0))
                "border-bottom-left-radius" -> lolaCanvas.setBorderRadius(4, value.getString(key))
                "border-bottom-right-radius" -> lolaCanvas.setBorderRadius(3, value.getString(key))
                "border-bottom-style" -> lolaCanvas.setBorderStyle(4, value.getString(key))
                "border-bottom-width" -> lolaCanvas.setBorderWidth(4, value.getString(key))
                "border-color" -> lolaCanvas.setBorderColor(value.getString(key))
                "border-left" -> lolaCanvas.setBorder(1, value.getString(key))
                "border-left-color" -> lolaCanvas.setBorderColor(0, if (value.isNull(key)) null else value.getInt(key, 0))
                "border-left-style" -> lolaCanvas.setBorderStyle(1, value.getString(key))
                "border-left-width" -> lolaCanvas.setBorderWidth(1, value.getString(key))
                "border-radius" -> lolaCanvas.setBorderRadius(0, value.getString(key))
                "border-right" -> lolaCanvas.setBorder(2, value.getString(key))
                "border-right-color" -> lolaCanvas.setBorderColor(1, if (value.isNull(key)) null else value.getInt(key, 0))
                "border-right-style" -> lolaCanvas.setBorderStyle(2, value.getString(key))
                "border-right-width" -> lolaCanvas.setBorderWidth(2, value.getString(key))
                "border-style" -> lolaCanvas.setBorderStyle(0, value.getString(key))
                "border-top" -> lolaCanvas.setBorder(3, value.getString(key))
                "border-top-color" -> lolaCanvas.setBorderColor(2, if (value.isNull(key)) null else value.getInt(key, 0))
                "border-top-left-radius" -> lolaCanvas.setBorderRadius(1, value.getString(key))
                "border-top-right-radius" -> lolaCanvas.setBorderRadius(2, value.getString(key))
                "border-top-style" -> lolaCanvas.setBorderStyle(3, value.getString(key))
                "border-top-width" -> lolaCanvas.setBorderWidth(3, value.getString(key))
                "border-width" -> lolaCanvas.setBorderWidth(0, value.getString(key))
                "box-shadow" -> lolaCanvas.setBoxShadow(value.getString(key))
                "caret-color" -> lolaCanvas.setCaretColor(value.getString(key))
                "clip-radius" -> lolaCanvas.setClipToRadius(value.getString(key))
                "enter-transition-name" -> lolaCanvas.setEnterTransitionName(value.getString(key))
                "exit-transition-name" -> lolaCanvas.setExitTransitionName(value.getString(key))
                "focusable" -> lolaCanvas.setFocusable(if (value.isNull(key)) null else value.getBoolean(key, false))
                "font-size" -> lolaCanvas.setFontSize(value.getFloat(key, 1.0E21F))
                "idSelector" -> lolaCanvas.setIdSelector(value.getString(key))
                "ignore-focus" -> lolaCanvas.setIgnoreFocus(if (value.isNull(key)) null else value.getBoolean(key, false))
                "image-config" -> lolaCanvas.setImageConfig(value.getString(key))
                "layout-animation-create-delay" -> lolaCanvas.setLayoutAnimationCreateDelay(value.getString(key))
                "layout-animation-create-duration" -> lolaCanvas.setLayoutAnimationCreateDuration(value.getString(key))
                "layout-animation-create-property" -> lolaCanvas.setLayoutAnimationCreateProperty(value.getString(key))
                "layout-animation-create-timing-function" -> lolaCanvas.setLayoutAnimationCreateTimingFunc(value.getString(key))
                "layout-animation-delete-delay" -> lolaCanvas.setLayoutAnimationDeleteDelay(value.getString(key))
                "layout-animation-delete-duration" -> lolaCanvas.setLayoutAnimationDeleteDuration(value.getString(key))
                "layout-animation-delete-property" -> lolaCanvas.setLayoutAnimationDeleteProperty(value.getString(key))
                "layout-animation-delete-timing-function" -> lolaCanvas.setLayoutAnimationDeleteTimingFunc(value.getString(key))
                "layout-animation-update-delay" -> lolaCanvas.setLayoutAnimationUpdateDelay(value.getString(key))
                "layout-animation-update-duration" -> lolaCanvas.setLayoutAnimationUpdateDuration(value.getString(key))
                "layout-animation-update-property" -> lolaCanvas.setLayoutAnimationUpdateProperty(value.getString(key))
                "layout-animation-update-timing-function" -> lolaCanvas.setLayoutAnimationUpdateTimingFunc(value.getString(key))
                "lynx-test-tag" -> lolaCanvas.setTestID(value.getString(key))
                "name" -> lolaCanvas.setName(value.getString(key))
                "opacity" -> lolaCanvas.setAlpha(value.getFloat(key, 1f))
                "outline" -> lolaCanvas.setOutline(value.getString(key))
                "outline-color" -> lolaCanvas.setOutlineColor(value.getString(key))
                "outline-style" -> lolaCanvas.setOutlineStyle(value.getString(key))
                "outline-width" -> lolaCanvas.setOutlineWidth(value.getString(key))
                "overflow" -> lolaCanvas.setOverflow(value.getString(key))
                "overflow-x" -> lolaCanvas.setOverflowX(value.getString(key))
                "overflow-y" -> lolaCanvas.setOverflowY(value.getString(key))
                "overlap" -> lolaCanvas.setOverlap(value.getString(key))
                "pause-transition-name" -> lolaCanvas.setPauseTransitionName(value.getString(key))
                "resume-transition-name" -> lolaCanvas.setResumeTransitionName(value.getString(key))
                "shared-element" -> lolaCanvas.setShareElement(value.getString(key))
                "transform" -> lolaCanvas.setTransform(value.getString(key))
                "transform-origin" -> lolaCanvas.setTransformOrigin(value.getString(key))
                "user-interaction-enabled" -> lolaCanvas.setUserInteractionEnabled(value.getBoolean(key, true))
                "visibility" -> lolaCanvas.setVisibility(value.getString(key))
                "z-index" -> lolaCanvas.setZIndex(value.getString(key))
            }
        } catch (e: Exception) {
            // The stack trace is printed first because the rethrown RuntimeException keeps only
            // the key and the text of e, not e as its cause.
            e.printStackTrace()
            throw RuntimeException("setProperty error: $key\n$e")
        }
    }
}
