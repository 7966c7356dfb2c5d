/*
 * Reacts to each new KeynotePage by checking that the page has a Cocos URL. If there is none, it
 * sends an error event with type 7. Otherwise it calls onReady, shows the page in the card's
 * KeynoteView on the UI queue, and records the resulting CocosWebView.
 */
package com.edu.classroom.card.element

import androidx.lifecycle.Observer
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.lynx.tasm.event.LynxDetailEvent

class CommonLoadDataObserver(private val courseWare: CardEduCourseWare.CardCourseWare, private val onReady: () -> Unit) :
        Observer<KeynotePage> {

    override fun onChanged(keynotePage: KeynotePage?) {
        handleKeynotePage(keynotePage)
    }

    fun handleKeynotePage(keynotePage: KeynotePage?) {
        // Only the first URL is used; a null page, missing info, or a null or empty list all lead
        // to a null cocosUrl.
        val cocosUrl = keynotePage?.cocosInfo?.cocos_urls?.takeIf { it.isNotEmpty() }?.get(0)
        if (cocosUrl == null || cocosUrl.isEmpty()) {
            if (courseWare.events?.containsKey("error") == true) {
                val event = LynxDetailEvent(courseWare.sign, "error")
                event.addDetail("type", 7)
                event.addDetail("msg", "本节课未绑定课件资源")
                courseWare.lynxContext?.let { it.eventEmitter.sendCustomEvent(event) }
            }
            return
        }
        onReady.invoke()
        // post defers showing the keynote to the view's queue, so onReady has already run by the
        // time the page is shown.
        courseWare.keynoteView.post(Runnable {
            courseWare.keynoteView.showKeynote(keynotePage)
            courseWare.cocosWebView = courseWare.keynoteView.getCocosWebView()
            if (courseWare.cocosBridgeModule != null && courseWare.cocosWebView != null) {
                com.bytedance.sdk.bridge.js.JsBridgeManager.registerModule(courseWare.cocosBridgeModule!!, courseWare.cocosWebView!!)
            }
        })
    }
}
