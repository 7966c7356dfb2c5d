/*
 * Hosts a courseware keynote inside a Lynx card and reports its loading progress back to the card
 * script as custom events. The Behavior builds one CardCourseWare per element and passes the
 * shared CoursewareManager in as its param. That UI inflates a layout holding a KeynoteView and
 * drives its own lifecycle from window attach and detach. As listener and interceptor, it turns
 * keynote, prepare and Cocos load callbacks into Lynx events and rewrites Cocos URLs. The manager
 * is paused on creation, resumed by the reload prop, and unhooked in destroy.
 */
package com.edu.classroom.card.element

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.edu.classroom.base.utils.UrlUtil
import com.edu.classroom.courseware.api.CoursewareManager
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosLoadState
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebViewProvider
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosInterceptor
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosLoadStateListener
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosPrepareStateListener
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.CocosBridgeModule
import com.edu.classroom.room.module.EnterRoomInfo
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.event.LynxDetailEvent
import java.net.URLDecoder

/**
 * Each element created for the edu-courseware tag gets its own CardCourseWare, and every one of
 * them receives the same coursewareManager.
 */
class CardEduCourseWare(private val coursewareManager: CoursewareManager) :
    Behavior("edu-courseware") {

    override fun createUI(context: LynxContext): LynxUI<*> {
        return CardCourseWare(context, coursewareManager)
    }

    /**
     * coursewareManager is passed to LynxUI as its param, which is why the methods below reach it
     * by casting mParam.
     */
    class CardCourseWare(context: LynxContext, coursewareManager: CoursewareManager) :
        LynxUI<FrameLayout>(context, coursewareManager), LifecycleOwner, ICocosInterceptor, ICocosLoadStateListener,
        ICocosPrepareStateListener {

        lateinit var keynoteView: KeynoteView
            private set
        private var httpParams = ""
        /**
         * The registry moves only through attach, detach and destroy, so observers bound to this
         * owner follow the card's presence in the window.
         */
        private val lifecycleRegistry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle {
            return lifecycleRegistry
        }
        var cocosWebView : CocosWebView? = null
        val cocosBridgeModule : CocosBridgeModule? = null

        // Registered Lynx event listeners, read by the data observer
        val events: Map<String, *>?
            get() = mEvents

        override fun createView(context: Context, arg: Any?): FrameLayout {
            return inflateView(context, arg)
        }

        fun inflateView(context: Context, arg: Any?): FrameLayout {
            val view = LayoutInflater.from(context).inflate(R.layout.card_courseware, null, false)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                override fun onViewDetachedFromWindow(v: View?) {
                    // Events step down in order so observers see pause and stop before destroy.
                    // Destroy and the release of keynoteView happen only when the UI is destroyed.
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }

                // Attach raises the state through create, start and resume in order; after a
                // detach it brings the registry back to RESUMED.
                override fun onViewAttachedToWindow(v: View?) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }

            })
            keynoteView = view.findViewById(R.id.keynoteView)
            (arg as CoursewareManager).addInteractiveEventReceiver(keynoteView)
            keynoteView.setKeynoteViewListener(object : KeynoteView.KeynoteViewListener {
                override fun onLoadError(errorMsg: String?, errorType: Int, e: Throwable?) {
                    // The event is built only when the card script has bound a listener under this
                    // name; it carries only errorType, not errorMsg or the throwable.
                    if (mEvents?.containsKey("error") == true) {
                        val event = LynxDetailEvent(sign, "error")
                        event.addDetail("type", errorType)
                        lynxContext?.let { it.eventEmitter.sendCustomEvent(event) }
                    }
                }

                override fun onLoaded(pageId: String?, costTime: Long, renderCostTime: Long) {
                    if (mEvents?.containsKey("rendered") == true) {
                        val event = LynxDetailEvent(sign, "rendered")
                        event.addDetail("pageId", pageId)
                        event.addDetail("costTime", costTime)
                        event.addDetail("renderCostTime", renderCostTime)
                        lynxContext?.let { it.eventEmitter.sendCustomEvent(event) }
                    }
                }
            })
            return view as FrameLayout
        }

        override fun destroy() {
            super.destroy()
            // ON_DESTROY is sent only if the registry reached CREATED, meaning the view was
            // attached at least once.
            if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
            (mParam as CoursewareManager).removeInteractiveEventReceiver(keynoteView)
            (mParam as CoursewareManager).removeCocosPrepareStateListener(this)
            // keynoteView is released last, after it has been removed as a receiver and this card
            // has been removed as a prepare listener.
            keynoteView.release()
        }

        override fun onLoadState(state: Int) {
            // unused
        }

        /**
         * Reports a failed fetch as fetchfail, with both error codes, but only when a listener is
         * bound under that name.
         */
        override fun onPrepareProgress(errorType: Int, apiErrNo: Int) {
            if (mEvents?.containsKey("fetchfail") == true) {
                val event = LynxDetailEvent(sign, "fetchfail")
                event.addDetail("errorType", errorType)
                event.addDetail("apiErrNo", apiErrNo)
                lynxContext?.let { it.eventEmitter.sendCustomEvent(event) }
            }
        }

        override fun onEnterRoomInfo(roomInfo: EnterRoomInfo) {
        }

        override fun onPrepareFinished() {
            //unused
        }

        /**
         * 课件查询参数
         */
        @LynxProp(name = "httpParams")
        fun setHttpParams(params: String) {
            // Stored verbatim and read by interceptUrl on every call, so a new value affects only
            // URLs intercepted after it is set.
            httpParams = params
        }

        /**
         * 重试标记码
         */
        @LynxProp(name = "reload")
        fun setReload(isReload: Boolean) {
            // Only true resumes the manager that init paused; false leaves it as it is.
            if (isReload) {
                (mParam as CoursewareManager).resume()
            }
        }

        /**
         * Plain concatenation with no separator added: with httpParams "&a=1", "page?x=0" becomes
         * "page?x=0&a=1", and the empty default leaves the URL unchanged.
         */
        override fun interceptUrl(oriUrl: String): String {
            return oriUrl + httpParams
        }

        /**
         * Returns the decoded localPath query value, or null when the URL doesn't parse, has no
         * localPath or has an empty one; for example localPath=%2Fdata%2Fa.json yields
         * /data/a.json.
         */
        override fun interceptDataUrl(url: String): String? {
            val entity = UrlUtil().parseUrl(url)
            return entity?.paramsList?.takeIf { it.keys.contains("localPath") }?.getValue("localPath")
                ?.takeIf { it.isNotEmpty() }
                ?.let { URLDecoder.decode(it) }
        }

        /**
         * LOADING_HIDE, LOADED and ERROR become the events loadinghide, loaded and error, each
         * carrying code as type along with msg; all other states send nothing.
         */
        override fun onCourseWareState(state: CocosLoadState, code: Int, msg: String) {
            when (state) {
                CocosLoadState.LOADING_HIDE -> {
                    if (mEvents?.containsKey("loadinghide") == true) {
                        val event = LynxDetailEvent(sign, "loadinghide")
                        event.addDetail("type", code)
                        event.addDetail("msg", msg)
                        lynxContext?.let { it.eventEmitter.sendCustomEvent(event) }
                    }
                }
                CocosLoadState.LOADED -> {
                    if (mEvents?.containsKey("loaded") == true) {
                        val event = LynxDetailEvent(sign, "loaded")
                        event.addDetail("type", code)
                        event.addDetail("msg", msg)
                        lynxContext?.let { it.eventEmitter.sendCustomEvent(event) }
                    }
                }
                CocosLoadState.ERROR -> {
                    if (mEvents?.containsKey("error") == true) {
                        val event = LynxDetailEvent(sign, "error")
                        event.addDetail("type", code)
                        event.addDetail("msg", msg)
                        lynxContext?.let { it.eventEmitter.sendCustomEvent(event) }
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Runs at construction: the manager stays paused until reload is set to true, and this
         * card becomes the Cocos prepare listener and the URL interceptor.
         */
        init {
            (mParam as CoursewareManager).pause()
            (mParam as CoursewareManager).addCocosPrepareStateListener(this)
            CocosWebViewProvider.setCocosInterceptor(this)
        }

        companion object
    }
}
