package com.edu.classroom.page

import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.page.api.PageManager
import com.edu.classroom.page.decoder.PageDataDecoder
import edu.drariza.common.Fsm
import edu.drariza.page.PageData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Follows the page field of the room's state machine ("fsm" messages): each new page goes to
 * the subscribers; a repeat of the current page or an unreadable one does not.
 */
class PageManagerImpl(
    private val messageDispatcher: MessageDispatcher,
    private val pageDataDecoder: PageDataDecoder
) : PageManager {

    private val pageSubject = BehaviorSubject.create<PageData>()

    private val fsmObserver = object : MessageObserver<Fsm> {
        override fun onMessage(message: Fsm) {
            val page = pageDataDecoder.decode(message.page?.data) ?: return
            if (page != pageSubject.value) {
                pageSubject.onNext(page)
            }
        }
    }

    init {
        messageDispatcher.addKeyedObserver("fsm", fsmObserver)
    }

    override fun observePageData(): Observable<PageData> = pageSubject.hide()

    override fun observe(): Observable<PageData> = observePageData()

    fun release() {
        messageDispatcher.removeKeyedObserver("fsm", fsmObserver)
    }
}
