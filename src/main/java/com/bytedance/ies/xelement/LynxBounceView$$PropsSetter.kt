/*
 * Applies style and attribute updates to a LynxBounceView by name. setProperty matches the key
 * against a fixed table of property names and calls the one matching view setter. It reads the
 * value from the StylesDiffMap with the type that setter takes: string, int, float or boolean.
 * Per-side border setters get an integer side index taken from the key, and some settings pass
 * null when the entry is null. Keys not in the table do nothing. Every failure inside the
 * dispatch, including a null view, key or map, is logged and rethrown as a RuntimeException that
 * names the key.
 */
package com.bytedance.ies.xelement

import com.lynx.tasm.behavior.StylesDiffMap
import com.lynx.tasm.behavior.utils.LynxUISetter

// Routes each style/attribute key to the matching setter of the view; unknown keys are ignored.
class `LynxBounceView$$PropsSetter` : LynxUISetter<LynxBounceView> {
  /**
   * Expects a non-null view, key and value map. The key both selects the branch and is the name
   * looked up in the map, so each setter receives the entry for exactly the property being set.
   * Typed reads carry the fallback used when the entry is absent, such as 0 for background-color,
   * 1.0 for opacity and true for user-interaction-enabled.
   */
  override fun setProperty(view: LynxBounceView?, key: String?, value: StylesDiffMap?) {
    // Keeps the lookup and the setter call inside one handler, so an exception thrown by a view
    // setter surfaces the same way as a null argument here.
    try {
      // The when has no else branch, so an unrecognised key is silently skipped. setBorder,
      // setBorderStyle and setBorderWidth use 0 for the shorthand, 1 left, 2 right, 3 top and 4
      // bottom. setBorderColor uses 0 left, 1 right, 2 top and 3 bottom. setBorderRadius uses 0
      // for all corners, 1 top-left, 2 top-right, 3 bottom-right and 4 bottom-left. For example,
      // border-top-width calls setBorderWidth(3, …). focusable and ignore-focus pass null when the
      // entry is null, otherwise the boolean with false as fallback.
      when (key!!) {
        "accessibility-label" -> view!!.setAccessibilityLabel(value!!.getString(key))
        "animation" -> view!!.setAnimation(value!!.getString(key))
        "animation-delay" -> view!!.setAnimationDelay(value!!.getString(key))
        "animation-direction" -> view!!.setAnimationDirection(value!!.getString(key))
        "animation-duration" -> view!!.setAnimationDuration(value!!.getString(key))
        "animation-fill-mode" -> view!!.setAnimationFillMode(value!!.getString(key))
        "animation-iteration-count" -> view!!.setAnimationIterationCount(value!!.getString(key))
        "animation-name" -> view!!.setAnimationName(value!!.getString(key))
        "animation-play-state" -> view!!.setAnimationPlayState(value!!.getString(key))
        "animation-timing-function" -> view!!.setAnimationTimingFunction(value!!.getString(key))
        "background" -> view!!.setBackGround(value!!.getString(key))
        "background-clip" -> view!!.setBackgroundClip(value!!.getString(key))
        "background-color" -> view!!.setBackgroundColor(value!!.getInt(key, 0))
        "background-image" -> view!!.setBackgroundImage(value!!.getString(key))
        "background-origin" -> view!!.setBackgroundOrigin(value!!.getString(key))
        "background-position" -> view!!.setBackgroundPosition(value!!.getString(key))
        "background-repeat" -> view!!.setBackgroundRepeat(value!!.getString(key))
        "background-size" -> view!!.setBackgroundSize(value!!.getString(key))
        "border" -> view!!.setBorder(0, value!!.getString(key))
        "border-bottom" -> view!!.setBorder(4, value!!.getString(key))
        // A missing value clears the color (null)
        "border-bottom-color" -> view!!.setBorderColor(3, if (!value!!.isNull(key)) value.getInt(key, 0) else null)
        "border-bottom-left-radius" -> view!!.setBorderRadius(4, value!!.getString(key))
        "border-bottom-right-radius" -> view!!.setBorderRadius(3, value!!.getString(key))
        "border-bottom-style" -> view!!.setBorderStyle(4, value!!.getString(key))
        "border-bottom-width" -> view!!.setBorderWidth(4, value!!.getString(key))
        "border-color" -> view!!.setBorderColor(value!!.getString(key))
        "border-left" -> view!!.setBorder(1, value!!.getString(key))
        "border-left-color" -> view!!.setBorderColor(0, if (!value!!.isNull(key)) value.getInt(key, 0) else null)
        "border-left-style" -> view!!.setBorderStyle(1, value!!.getString(key))
        "border-left-width" -> view!!.setBorderWidth(1, value!!.getString(key))
        "border-radius" -> view!!.setBorderRadius(0, value!!.getString(key))
        "border-right" -> view!!.setBorder(2, value!!.getString(key))
        "border-right-color" -> view!!.setBorderColor(1, if (!value!!.isNull(key)) value.getInt(key, 0) else null)
        "border-right-style" -> view!!.setBorderStyle(2, value!!.getString(key))
        "border-right-width" -> view!!.setBorderWidth(2, value!!.getString(key))
        "border-style" -> view!!.setBorderStyle(0, value!!.getString(key))
        "border-top" -> view!!.setBorder(3, value!!.getString(key))
        "border-top-color" -> view!!.setBorderColor(2, if (!value!!.isNull(key)) value.getInt(key, 0) else null)
        "border-top-left-radius" -> view!!.setBorderRadius(1, value!!.getString(key))
        "border-top-right-radius" -> view!!.setBorderRadius(2, value!!.getString(key))
        "border-top-style" -> view!!.setBorderStyle(3, value!!.getString(key))
        "border-top-width" -> view!!.setBorderWidth(3, value!!.getString(key))
        "border-width" -> view!!.setBorderWidth(0, value!!.getString(key))
        "box-shadow" -> view!!.setBoxShadow(value!!.getString(key))
        "caret-color" -> view!!.setCaretColor(value!!.getString(key))
        "clip-radius" -> view!!.setClipToRadius(value!!.getString(key))
        "direction" -> view!!.setDirection(value!!.getString(key))
        "enter-transition-name" -> view!!.setEnterTransitionName(value!!.getString(key))
        "exit-transition-name" -> view!!.setExitTransitionName(value!!.getString(key))
        "focusable" -> view!!.setFocusable(if (!value!!.isNull(key)) value.getBoolean(key, false) else null)
        "font-size" -> view!!.setFontSize(value!!.getFloat(key, 1E21f))
        "idSelector" -> view!!.setIdSelector(value!!.getString(key))
        "ignore-focus" -> view!!.setIgnoreFocus(if (!value!!.isNull(key)) value.getBoolean(key, false) else null)
        "image-config" -> view!!.setImageConfig(value!!.getString(key))
        "layout-animation-create-delay" -> view!!.setLayoutAnimationCreateDelay(value!!.getString(key))
        "layout-animation-create-duration" -> view!!.setLayoutAnimationCreateDuration(value!!.getString(key))
        "layout-animation-create-property" -> view!!.setLayoutAnimationCreateProperty(value!!.getString(key))
        "layout-animation-create-timing-function" -> view!!.setLayoutAnimationCreateTimingFunc(value!!.getString(key))
        "layout-animation-delete-delay" -> view!!.setLayoutAnimationDeleteDelay(value!!.getString(key))
        "layout-animation-delete-duration" -> view!!.setLayoutAnimationDeleteDuration(value!!.getString(key))
        "layout-animation-delete-property" -> view!!.setLayoutAnimationDeleteProperty(value!!.getString(key))
        "layout-animation-delete-timing-function" -> view!!.setLayoutAnimationDeleteTimingFunc(value!!.getString(key))
        "layout-animation-update-delay" -> view!!.setLayoutAnimationUpdateDelay(value!!.getString(key))
        "layout-animation-update-duration" -> view!!.setLayoutAnimationUpdateDuration(value!!.getString(key))
        "layout-animation-update-property" -> view!!.setLayoutAnimationUpdateProperty(value!!.getString(key))
        "layout-animation-update-timing-function" -> view!!.setLayoutAnimationUpdateTimingFunc(value!!.getString(key))
        "lynx-test-tag" -> view!!.setTestID(value!!.getString(key))
        "name" -> view!!.setName(value!!.getString(key))
        "opacity" -> view!!.setAlpha(value!!.getFloat(key, 1.0f))
        "outline" -> view!!.setOutline(value!!.getString(key))
        "outline-color" -> view!!.setOutlineColor(value!!.getString(key))
        "outline-style" -> view!!.setOutlineStyle(value!!.getString(key))
        "outline-width" -> view!!.setOutlineWidth(value!!.getString(key))
        "overflow" -> view!!.setOverflow(value!!.getString(key))
        "overflow-x" -> view!!.setOverflowX(value!!.getString(key))
        "overflow-y" -> view!!.setOverflowY(value!!.getString(key))
        "overlap" -> view!!.setOverlap(value!!.getString(key))
        "pause-transition-name" -> view!!.setPauseTransitionName(value!!.getString(key))
        "resume-transition-name" -> view!!.setResumeTransitionName(value!!.getString(key))
        "shared-element" -> view!!.setShareElement(value!!.getString(key))
        "transform" -> view!!.setTransform(value!!.getString(key))
        "transform-origin" -> view!!.setTransformOrigin(value!!.getString(key))
        "user-interaction-enabled" -> view!!.setUserInteractionEnabled(value!!.getBoolean(key, true))
        "visibility" -> view!!.setVisibility(value!!.getString(key))
        "z-index" -> view!!.setZIndex(value!!.getString(key))
      }
    } catch(e: Exception) {
      // Prints the original stack trace first, because the exception thrown below carries only the
      // cause's text in its message and does not chain the cause itself.
      e.printStackTrace()
      // The message is the key, then the original exception's string on the next line. For
      // example, a null view while setting opacity yields "setProperty error: opacity" followed by
      // the NullPointerException text.
      throw(RuntimeException("setProperty error: $key\n$e"))
    }
  }
}
