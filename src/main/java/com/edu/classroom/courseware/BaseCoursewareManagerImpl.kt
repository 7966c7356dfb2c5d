package com.edu.classroom.courseware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.authorize.api.IAuthorizeManager
import com.edu.classroom.courseware.api.CoursewareManager
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.KeynoteBuildUtils
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosPrepareStateListener
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache
import com.edu.classroom.courseware.repo.CoursewareRepo
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.page.api.PageManager
import com.edu.classroom.room.RoomManager
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.common.AuthStatus
import edu.drariza.common.VideoMode
import edu.drariza.page.Courseware
import edu.drariza.page.InteractiveEvent
import edu.drariza.page.InteractiveStatusInfo
import edu.drariza.page.PageData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * What the live and playback courseware managers share. pause() starts following the room: the
 * room's courseware is fetched (its Cocos prepare listeners hear the result) and every page the
 * teacher turns to is built into a KeynotePage and published; interactive events, statuses and
 * the courseware authority go to the page views. resume() fetches the courseware again, as after
 * a failed fetch, and release() stops everything.
 */
abstract class BaseCoursewareManagerImpl(
    private val roomId: String,
    roomManager: RoomManager
) : CoursewareManager {

    @Inject
    lateinit var repo: CoursewareRepo

    @Inject
    lateinit var pageManager: PageManager

    @Inject
    lateinit var messageDispatcher: MessageDispatcher

    @Inject
    lateinit var userManager: IUserInfoManager

    @Inject
    lateinit var authorizeManager: IAuthorizeManager

    protected val disposables = CompositeDisposable()

    protected val keynotePageLiveData = MutableLiveData<KeynotePage>()

    /** No courseware message carries the video mode, so nothing here sets it. */
    private val videoModeLiveData = MutableLiveData<VideoMode>()

    private val receivers = CopyOnWriteArrayList<InteractiveEventMessageReceiver>()
    private val prepareListeners = CopyOnWriteArraySet<ICocosPrepareStateListener>()
    private val scope = MainScope()
    private var courseware: Courseware? = null
    /** The teacher's page that arrived before the courseware, shown once it is there. */
    private var pendingPage: PageData? = null
    /** Counts the pages handled, so a late page fetch does not replace a newer page. */
    private var pageSeq = 0
    private var following = false

    private val eventObserver = object : MessageObserver<Any?> {
        override fun onMessage(message: Any?) {
            (message as? InteractiveEvent)?.let { dispatch(InteractiveEventMessageType.EVENT, it) }
        }
    }

    private val statusObserver = object : MessageObserver<Any?> {
        override fun onMessage(message: Any?) {
            (message as? InteractiveStatusInfo)?.let { dispatchInteractiveStatus(it) }
        }
    }

    override fun addInteractiveEventReceiver(receiver: InteractiveEventMessageReceiver) {
        receivers.addIfAbsent(receiver)
    }

    override fun removeInteractiveEventReceiver(receiver: InteractiveEventMessageReceiver) {
        receivers.remove(receiver)
    }

    override fun addCocosPrepareStateListener(listener: ICocosPrepareStateListener) {
        registerPrepareStateListener(listener)
    }

    open fun registerPrepareStateListener(listener: ICocosPrepareStateListener) {
        prepareListeners.add(listener)
    }

    override fun removeCocosPrepareStateListener(listener: ICocosPrepareStateListener) {
        prepareListeners.remove(listener)
    }

    override fun getVideoModeLiveData(): LiveData<VideoMode> = videoModeLiveData

    override fun getKeynotePageLiveData(): LiveData<KeynotePage> = keynotePageLiveData

    override fun pause() {
        if (following) return
        following = true
        messageDispatcher.addKeyedObserver("interactive_event", eventObserver)
        messageDispatcher.addKeyedObserver("interactive_status", statusObserver)
        disposables.add(pageManager.observePageData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPageData(it) }, { CoursewareLog.error("observe page data fail", it) }))
        fetchCourseware()
    }

    override fun resume() {
        fetchCourseware()
    }

    override fun release() {
        following = false
        messageDispatcher.removeKeyedObserver("interactive_event", eventObserver)
        messageDispatcher.removeKeyedObserver("interactive_status", statusObserver)
        disposables.clear()
        scope.cancel()
        receivers.clear()
        prepareListeners.clear()
        courseware = null
        pendingPage = null
        CourseWareCache.clear()
    }

    open fun dispatchInteractiveStatus(info: InteractiveStatusInfo?) {
        info?.let { dispatch(InteractiveEventMessageType.STATUS, it) }
    }

    fun dispatchAuthStatus(status: AuthStatus) {
        dispatch(InteractiveEventMessageType.AUTHORITY, status)
    }

    private fun dispatch(type: InteractiveEventMessageType, message: Any) {
        receivers.forEach { it.onEventMessage(type, message) }
    }

    /**
     * Takes the room's current courseware (or its default one, or the first). A failed fetch
     * reaches the prepare listeners as onPrepareProgress(1, errNo), errNo -1 when the request
     * itself failed.
     */
    private fun fetchCourseware() {
        disposables.add(repo.getRoomCourseware(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val list = response.courseware_list.orEmpty()
                val found = list.firstOrNull { it.courseware_id == response.current_courseware_id }
                    ?: list.firstOrNull { it.courseware_id == response.default_courseware_id }
                    ?: list.firstOrNull()
                if (found == null) {
                    prepareListeners.forEach { it.onPrepareProgress(1, response.err_no?.value ?: -1) }
                    return@subscribe
                }
                courseware = found
                CourseWareCache.cache(found)
                prepareListeners.forEach { it.onPrepareFinished() }
                pendingPage?.let {
                    pendingPage = null
                    onPageData(it)
                }
            }, { error ->
                CoursewareLog.error("get room courseware fail", error)
                prepareListeners.forEach { it.onPrepareProgress(1, -1) }
            }))
    }

    /**
     * Publishes the page the teacher turned to. A page of the fetched courseware is built at once;
     * one it lacks (an uploaded page) is fetched by id first.
     */
    private fun onPageData(pageData: PageData) {
        val current = courseware
        val pageId = pageData.page_id
        if (pageId.isNullOrEmpty()) return
        val seq = ++pageSeq
        if (current == null) {
            pendingPage = pageData
            return
        }
        val coursewareId = pageData.courseware_id?.takeIf { it.isNotEmpty() } ?: current.courseware_id
        val page = current.page_list.firstOrNull { it.page_id == pageId }
        if (page != null && coursewareId == current.courseware_id) {
            keynotePageLiveData.value = KeynoteBuildUtils.buildKeynotePage(coursewareId, page, current)
            return
        }
        scope.launch {
            try {
                repo.getTargetPage(roomId, coursewareId, listOf(pageId))[pageId]?.let {
                    if (seq != pageSeq) return@let
                    keynotePageLiveData.value = KeynoteBuildUtils.buildKeynotePage(coursewareId, it, current)
                }
            } catch (e: Exception) {
                CoursewareLog.error("get target page fail", e)
            }
        }
    }
}
