package com.bytedance.ies.xelement

import com.lynx.tasm.behavior.u
import com.lynx.tasm.behavior.utils.LynxUISetter

// Routes each style/attribute key to the matching setter of the view; unknown keys are ignored.
class `LynxBounceView$$PropsSetter` : LynxUISetter<LynxBounceView> {
  /**
   * A null key, view or value throws at its !! check. The catch below turns that into the same
   * RuntimeException as any setter failure, and a null key shows as "null" in the message.
   */
  override fun a(view: LynxBounceView?, key: String?, value: u?) {
    try {
      // Side indexes differ by setter. setBorder, setBorderStyle and setBorderWidth use 0 all, 1
      // left, 2 right, 3 top and 4 bottom. setBorderRadius uses 0 all, 1 top-left, 2 top-right, 3
      // bottom-right and 4 bottom-left. setBorderColor uses 0 left, 1 right, 2 top and 3 bottom,
      // and "border-color" goes to a separate one-argument overload. Typed reads pass a per-key
      // second argument to a: 0 for background-color, 1E21f for font-size, 1.0f for opacity, false
      // for focus flags and true for user-interaction-enabled.
      when (key!!) {
        "accessibility-label" -> view!!.setAccessibilityLabel(value!!.c(key))
        "animation" -> view!!.setAnimation(value!!.c(key))
        "animation-delay" -> view!!.setAnimationDelay(value!!.c(key))
        "animation-direction" -> view!!.setAnimationDirection(value!!.c(key))
        "animation-duration" -> view!!.setAnimationDuration(value!!.c(key))
        "animation-fill-mode" -> view!!.setAnimationFillMode(value!!.c(key))
        "animation-iteration-count" -> view!!.setAnimationIterationCount(value!!.c(key))
        "animation-name" -> view!!.setAnimationName(value!!.c(key))
        "animation-play-state" -> view!!.setAnimationPlayState(value!!.c(key))
        "animation-timing-function" -> view!!.setAnimationTimingFunction(value!!.c(key))
        "background" -> view!!.setBackGround(value!!.c(key))
        "background-clip" -> view!!.setBackgroundClip(value!!.c(key))
        "background-color" -> view!!.setBackgroundColor(value!!.a(key, 0))
        "background-image" -> view!!.setBackgroundImage(value!!.c(key))
        "background-origin" -> view!!.setBackgroundOrigin(value!!.c(key))
        "background-position" -> view!!.setBackgroundPosition(value!!.c(key))
        "background-repeat" -> view!!.setBackgroundRepeat(value!!.c(key))
        "background-size" -> view!!.setBackgroundSize(value!!.c(key))
        "border" -> view!!.setBorder(0, value!!.c(key))
        "border-bottom" -> view!!.setBorder(4, value!!.c(key))
        // A missing value clears the color (null)
        "border-bottom-color" -> view!!.setBorderColor(3, if (!value!!.b(key)) value.a(key, 0) else null)
        "border-bottom-left-radius" -> view!!.setBorderRadius(4, value!!.c(key))
        "border-bottom-right-radius" -> view!!.setBorderRadius(3, value!!.c(key))
        "border-bottom-style" -> view!!.setBorderStyle(4, value!!.c(key))
        "border-bottom-width" -> view!!.setBorderWidth(4, value!!.c(key))
        "border-color" -> view!!.setBorderColor(value!!.c(key))
        "border-left" -> view!!.setBorder(1, value!!.c(key))
        "border-left-color" -> view!!.setBorderColor(0, if (!value!!.b(key)) value.a(key, 0) else null)
        "border-left-style" -> view!!.setBorderStyle(1, value!!.c(key))
        "border-left-width" -> view!!.setBorderWidth(1, value!!.c(key))
        "border-radius" -> view!!.setBorderRadius(0, value!!.c(key))
        "border-right" -> view!!.setBorder(2, value!!.c(key))
        "border-right-color" -> view!!.setBorderColor(1, if (!value!!.b(key)) value.a(key, 0) else null)
        "border-right-style" -> view!!.setBorderStyle(2, value!!.c(key))
        "border-right-width" -> view!!.setBorderWidth(2, value!!.c(key))
        "border-style" -> view!!.setBorderStyle(0, value!!.c(key))
        "border-top" -> view!!.setBorder(3, value!!.c(key))
        "border-top-color" -> view!!.setBorderColor(2, if (!value!!.b(key)) value.a(key, 0) else null)
        "border-top-left-radius" -> view!!.setBorderRadius(1, value!!.c(key))
        "border-top-right-radius" -> view!!.setBorderRadius(2, value!!.c(key))
        "border-top-style" -> view!!.setBorderStyle(3, value!!.c(key))
        "border-top-width" -> view!!.setBorderWidth(3, value!!.c(key))
        "border-width" -> view!!.setBorderWidth(0, value!!.c(key))
        "box-shadow" -> view!!.setBoxShadow(value!!.c(key))
        "caret-color" -> view!!.setCaretColor(value!!.c(key))
        "clip-radius" -> view!!.setClipToRadius(value!!.c(key))
        "direction" -> view!!.setDirection(value!!.c(key))
        "enter-transition-name" -> view!!.setEnterTransitionName(value!!.c(key))
        "exit-transition-name" -> view!!.setExitTransitionName(value!!.c(key))
        "focusable" -> view!!.setFocusable(if (!value!!.b(key)) value.a(key, false) else null)
        "font-size" -> view!!.setFontSize(value!!.a(key, 1E21f))
        "idSelector" -> view!!.setIdSelector(value!!.c(key))
        "ignore-focus" -> view!!.setIgnoreFocus(if (!value!!.b(key)) value.a(key, false) else null)
        "image-config" -> view!!.setImageConfig(value!!.c(key))
        "layout-animation-create-delay" -> view!!.setLayoutAnimationCreateDelay(value!!.c(key))
        "layout-animation-create-duration" -> view!!.setLayoutAnimationCreateDuration(value!!.c(key))
        "layout-animation-create-property" -> view!!.setLayoutAnimationCreateProperty(value!!.c(key))
        "layout-animation-create-timing-function" -> view!!.setLayoutAnimationCreateTimingFunc(value!!.c(key))
        "layout-animation-delete-delay" -> view!!.setLayoutAnimationDeleteDelay(value!!.c(key))
        "layout-animation-delete-duration" -> view!!.setLayoutAnimationDeleteDuration(value!!.c(key))
        "layout-animation-delete-property" -> view!!.setLayoutAnimationDeleteProperty(value!!.c(key))
        "layout-animation-delete-timing-function" -> view!!.setLayoutAnimationDeleteTimingFunc(value!!.c(key))
        "layout-animation-update-delay" -> view!!.setLayoutAnimationUpdateDelay(value!!.c(key))
        "layout-animation-update-duration" -> view!!.setLayoutAnimationUpdateDuration(value!!.c(key))
        "layout-animation-update-property" -> view!!.setLayoutAnimationUpdateProperty(value!!.c(key))
        "layout-animation-update-timing-function" -> view!!.setLayoutAnimationUpdateTimingFunc(value!!.c(key))
        "lynx-test-tag" -> view!!.setTestID(value!!.c(key))
        "name" -> view!!.setName(value!!.c(key))
        "opacity" -> view!!.setAlpha(value!!.a(key, 1.0f))
        "outline" -> view!!.setOutline(value!!.c(key))
        "outline-color" -> view!!.setOutlineColor(value!!.c(key))
        "outline-style" -> view!!.setOutlineStyle(value!!.c(key))
        "outline-width" -> view!!.setOutlineWidth(value!!.c(key))
        "overflow" -> view!!.setOverflow(value!!.c(key))
        "overflow-x" -> view!!.setOverflowX(value!!.c(key))
        "overflow-y" -> view!!.setOverflowY(value!!.c(key))
        "overlap" -> view!!.setOverlap(value!!.c(key))
        "pause-transition-name" -> view!!.setPauseTransitionName(value!!.c(key))
        "resume-transition-name" -> view!!.setResumeTransitionName(value!!.c(key))
        "shared-element" -> view!!.setShareElement(value!!.c(key))
        "transform" -> view!!.setTransform(value!!.c(key))
        "transform-origin" -> view!!.setTransformOrigin(value!!.c(key))
        "user-interaction-enabled" -> view!!.setUserInteractionEnabled(value!!.a(key, true))
        "visibility" -> view!!.setVisibility(value!!.c(key))
        "z-index" -> view!!.setZIndex(value!!.c(key))
      }
    } catch(e: Exception) {
      // The trace is printed here because the RuntimeException below carries only the text of e,
      // not e itself as its cause, so this is the one record of where it was thrown.
      e.printStackTrace()
      // The message names the key first, then a newline, then e's class and message. A failure on
      // "opacity" reads "setProperty error: opacity" followed by that text.
      throw(RuntimeException("setProperty error: $key\n$e"))
    }
  }
}
