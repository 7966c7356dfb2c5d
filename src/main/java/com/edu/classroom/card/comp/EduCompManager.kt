package com.edu.classroom.card.comp

import com.bytedance.android.lola.ImageLoader
import com.bytedance.android.lola.LolaCanvas
import com.bytedance.ies.xelement.LynxAudio
import com.bytedance.ies.xelement.LynxBounceView
import com.bytedance.ies.xelement.LynxImpressionView
import com.bytedance.ies.xelement.LynxLottieView
import com.bytedance.ies.xelement.LynxPullRefreshView
import com.bytedance.ies.xelement.LynxRefreshFooter
import com.bytedance.ies.xelement.LynxRefreshHeader
import com.bytedance.ies.xelement.LynxScrollView
import com.bytedance.ies.xelement.LynxVideoManagerLite
import com.bytedance.ies.xelement.banner.LynxSwiperItemView
import com.bytedance.ies.xelement.banner.LynxSwiperView
import com.bytedance.ies.xelement.defaultimpl.player.impl.DefaultLynxAudioPlayerConfig
import com.bytedance.ies.xelement.defaultimpl.player.impl.LynxContextTransformer
import com.bytedance.ies.xelement.input.LynxInputView
import com.bytedance.ies.xelement.localize.LocalizeAdapter
import com.bytedance.ies.xelement.overlay.LynxOverlayViewProxy
import com.bytedance.ies.xelement.pickview.LynxPickView
import com.bytedance.ies.xelement.pickview.LynxPickerViewColumn
import com.bytedance.ies.xelement.picker.LynxPickerView
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.card.api.BaseCompManager
import com.edu.classroom.card.element.CardEduAudio
import com.edu.classroom.card.element.CardEduBoard
import com.edu.classroom.card.element.CardEduCourseWare
import com.edu.classroom.card.element.CardEduTextArea
import com.edu.classroom.card.element.CardEduVideo
import com.edu.classroom.core.LiveComponent
import com.edu.classroom.core.PlaybackComponent
import com.edu.classroom.core.Scene
import com.lynx.component.svg.SvgLoader
import com.lynx.component.svg.UISvg
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * Keeps the component behaviours for card pages: generic tags come from
 * autoRegisterElementBehavior, and classroom card elements come from whichever room component is
 * set through setLiveComponent or setPlaybackComponent, all added through putBehavior.
 */
class EduCompManager : BaseCompManager() {

  companion object {
    /**
     * Built on first access under a lock, so threads that read it at the same time get one shared
     * manager; registrations and reset on it affect every caller.
     */
    val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      EduCompManager()
    }
  }

  /**
   * Only one of these two is used by registerCardElements, picked by the configured scene; the
   * other is kept but ignored until the scene changes and a setter runs again.
   */
  private var liveComponent: LiveComponent? = null
  private var playbackComponent: PlaybackComponent? = null
  /**
   * Guards autoRegisterElementBehavior against adding the generic behaviours twice; only reset
   * sets it back to false.
   */
  private var behaviorsRegistered = false

  /**
   * Each call stores the component and registers the card elements again at once, so calling it a
   * second time with another component registers elements built from the new one.
   */
  fun setLiveComponent(liveComponent: LiveComponent) {
    this.liveComponent = liveComponent
    registerCardElements()
  }

  fun setPlaybackComponent(playbackComponent: PlaybackComponent) {
    this.playbackComponent = playbackComponent
    registerCardElements()
  }

  /**
   * Builds the four card elements from managers supplied by the stored component and adds them as
   * behaviours; both branches build the same four types.
   */
  private fun registerCardElements() {
    // The scene is compared as a string, so any value other than the live scene name, including an
    // unset one, takes the playback branch.
    if (ClassroomConfig.instance.scene == Scene.Live.toString()) {
      // If the scene is live but no live component is stored yet, the safe call skips the block
      // and no card elements are registered, even when a playback component is present.
      liveComponent?.apply {
        putBehavior(CardEduVideo(apertureProvider()))
        putBehavior(CardEduAudio(apertureProvider(), userInfoManager(), roomManager(), teacherFsmManager()))
        putBehavior(CardEduCourseWare(coursewareManager()))
        putBehavior(CardEduBoard(boardManager()))
      }
    } else {
      playbackComponent?.apply {
        putBehavior(CardEduVideo(apertureProvider()))
        putBehavior(CardEduAudio(apertureProvider(), userInfoManager(), roomManager(), teacherFsmManager()))
        putBehavior(CardEduCourseWare(coursewareManager()))
        putBehavior(CardEduBoard(boardManager()))
      }
    }
  }

  /**
   * Adds a behaviour for each generic tag name; a second call returns at once, so tags added later
   * take effect only after reset clears the flag and this runs again.
   */
  override fun autoRegisterElementBehavior() {
    if (behaviorsRegistered) {
      return
    }
    // The plain and x-prefixed tag names map to the same UI, so either can appear in card markup;
    // the same pairing is used for input, picker, swiper and overlay below.
    putBehavior(TextAreaBehavior())
    putBehavior(XTextAreaBehavior())
    putBehavior(XInputBehavior())
    putBehavior(InputBehavior())
    putBehavior(XScrollViewBehavior())
    putBehavior(XImpressionViewBehavior())
    putBehavior(XBounceViewBehavior())

    // Both picker tags build LynxPickerView with their own adapter; the two adapters return
    // identical maps.
    putBehavior(PickerBehavior())
    putBehavior(XPickerBehavior())

    // The column tag uses LynxPickerViewColumn with its own texts, while x-picker-view builds
    // LynxPickView, which takes no adapter.
    putBehavior(XPickerViewColumnBehavior())
    putBehavior(XPickerViewBehavior())

    putBehavior(XSwiperBehavior())
    putBehavior(SwiperBehavior())
    putBehavior(XSwiperItemBehavior())

    putBehavior(XLottieBehavior())

    putBehavior(XVideoBehavior())
    putBehavior(XOverlayBehavior())
    putBehavior(OverlayBehavior())

    putBehavior(XRefreshViewBehavior())
    putBehavior(XRefreshHeaderBehavior())
    putBehavior(XRefreshFooterBehavior())

    // The SVG tag is registered twice: once with this manager's own behaviour and once with the
    // behaviour that SvgLoader supplies.
    putBehavior(XSvgBehavior())
    putBehavior(SvgLoader.svgBehavior())
    putBehavior(CanvasBehavior())
    putBehavior(AudioBehavior())
    // Set only after every putBehavior call has run, so an exception partway through leaves the
    // flag false and a later call tries the whole list again.
    behaviorsRegistered = true
  }

  /**
   * Each behaviour binds one tag name to a factory; createUI runs for every element with that tag
   * and returns a fresh UI for the given context.
   */
  private class TextAreaBehavior : Behavior("textarea") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return CardEduTextArea(context)
    }
  }

  private class XTextAreaBehavior : Behavior("x-textarea") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return CardEduTextArea(context)
    }
  }


  private class XInputBehavior : Behavior("x-input") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxInputView(context)
    }
  }


  private class InputBehavior : Behavior("input") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxInputView(context)

    }
  }

  private class XScrollViewBehavior : Behavior("x-scroll-view") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxScrollView(context)
    }
  }

  private class XImpressionViewBehavior : Behavior("x-impression-view") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxImpressionView(context)
    }
  }

  private class XBounceViewBehavior : Behavior("x-bounce-view") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxBounceView(context)
    }
  }


  private class PickerBehavior : Behavior("picker") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxPickerView(context, PickerLocalizeAdapter())
    }

    /**
     * Supplies the button texts for the picker under the keys confirm and cancel; a new map is
     * returned on every call.
     */
    private class PickerLocalizeAdapter : LocalizeAdapter {
      override fun localize(): MutableMap<String, String> {
        return mutableMapOf("confirm" to "确定", "cancel" to "取消")
      }
    }
  }

  private class XPickerBehavior : Behavior("x-picker") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxPickerView(context, XPickerLocalizeAdapter())
    }

    private class XPickerLocalizeAdapter : LocalizeAdapter {
      override fun localize(): MutableMap<String, String> {
        return mutableMapOf("confirm" to "确定", "cancel" to "取消")
      }
    }
  }

  private class XPickerViewColumnBehavior : Behavior("x-picker-view-column") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxPickerViewColumn(context, ColumnLocalizeAdapter())
    }

    /**
     * Unlike the picker adapters, this one also returns a wheel_text_bound_text entry and uses a
     * different confirm text.
     */
    private class ColumnLocalizeAdapter : LocalizeAdapter {
      override fun localize(): MutableMap<String, String> {
        return mutableMapOf("confirm" to "确认", "cancel" to "取消", "wheel_text_bound_text" to "星期")
      }
    }
  }

  private class XPickerViewBehavior : Behavior("x-picker-view") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxPickView(context)
    }
  }

  private class XSwiperBehavior : Behavior("x-swiper") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxSwiperView(context)
    }
  }

  private class SwiperBehavior : Behavior("swiper") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxSwiperView(context)
    }
  }

  private class XSwiperItemBehavior : Behavior("x-swiper-item") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxSwiperItemView(context)
    }
  }

  private class XLottieBehavior : Behavior("x-lottie") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxLottieView(context)
    }
  }

  private class XVideoBehavior : Behavior("x-video") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxVideoManagerLite(context)
    }
  }

  private class XOverlayBehavior : Behavior("x-overlay") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxOverlayViewProxy(context)
    }
  }

  private class OverlayBehavior : Behavior("overlay") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxOverlayViewProxy(context)
    }
  }

  private class XRefreshViewBehavior : Behavior("x-refresh-view") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxPullRefreshView(context)
    }
  }

  private class XRefreshHeaderBehavior : Behavior("x-refresh-header") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxRefreshHeader(context)
    }
  }

  private class XRefreshFooterBehavior : Behavior("x-refresh-footer") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return LynxRefreshFooter(context)
    }
  }

  private class XSvgBehavior : Behavior("x-svg") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      return UISvg(context)
    }
  }

  /**
   * Each canvas gets its own CanvasImageLoader, so image requests from canvas drawing go to the
   * empty loader below rather than to a shared one.
   */
  private class CanvasBehavior : Behavior("canvas") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      val canvas = LolaCanvas(context)
      canvas.setImageLoader(CanvasImageLoader())
      return canvas
    }

    private class CanvasImageLoader : ImageLoader {
      override fun loadImage(url: String, callback: ImageLoader.ImageCallback) {
        // Images are not loaded for canvas elements.
      }
    }
  }

  /**
   * Each audio element gets a new player config whose transformer wraps that element's own
   * context, so no config is shared between elements.
   */
  private class AudioBehavior : Behavior("x-audio") {
    override fun createUI(context: LynxContext): LynxUI<*> {
      val audio = LynxAudio(context);
      val defaultLynxAudioPlayerConfig = DefaultLynxAudioPlayerConfig();
      defaultLynxAudioPlayerConfig.transformer = LynxContextTransformer(context)
      audio.setPlayerConfig(defaultLynxAudioPlayerConfig)
      return audio
    }
  }

  /**
   * Drops both components and empties the behaviour collection, which removes the card elements as
   * well as the generic tags; the generic ones come back on the next autoRegisterElementBehavior
   * call, but the card elements only after a component setter is called again.
   */
  fun reset() {
    liveComponent = null
    playbackComponent = null
    // Clears the collection returned by getBehaviors in place, so this assumes the base class
    // hands back its own mutable collection.
    getBehaviors().clear()
    behaviorsRegistered = false
  }

  /** Lets the room's components go as the room is left: the same as [reset]. */
  fun release() = reset()
}
