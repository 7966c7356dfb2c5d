/*
 * Drives two doodle canvases for a classroom session: a main board and a blackboard. When the room
 * is entered, it builds a DoodleViewContainer for each and routes incoming data to them: byte
 * packets by message channel, page changes and decoded fsm snapshots. Observers may register
 * before or after that setup. Each registered observer receives a container as soon as that
 * container exists, and the blackboard observer also gets the current on/off state. Group
 * authorization decides whether the main board is editable, which needs full board auth for this
 * user and the subclass's canDoodle(). Leaving the room cancels pending work, resets both
 * containers and drops the observers.
 */
package com.edu.classroom.board

import android.content.Context
import android.os.Bundle
import com.edu.classroom.authorize.AuthorizeLog
import com.edu.classroom.authorize.api.IAuthorizeManager
import com.edu.classroom.base.account.AccountInfo
import com.edu.classroom.base.config.BoardConfig
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.subscribeBy
import com.edu.classroom.base.setting.ClassroomSettings
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.doodle.api.IDoodleDataProvider
import com.edu.classroom.doodle.api.IDoodleDataSender
import com.edu.classroom.doodle.api.IDoodleIdentityViewProvider
import com.edu.classroom.doodle.api.IDoodleView
import com.edu.classroom.doodle.model.DoodleState
import com.edu.classroom.doodle.model.configure
import com.edu.classroom.doodle.out.DoodleInfoConfig
import com.edu.classroom.doodle.out.DoodleModelConfig
import com.edu.classroom.doodle.out.DoodleViewContainer
import com.edu.classroom.doodle.out.IDoodleLogger
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.page.api.PageManager
import com.edu.classroom.room.module.EnterRoomInfo
import edu.drariza.board.BoardData
import edu.drariza.common.AuthStatus
import edu.drariza.common.AuthType
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.common.GroupAuth
import edu.drariza.common.UserAuth
import edu.drariza.page.PageData
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BoardManagerImpl : BoardManager, CoroutineScope {

    /**
     * These lateinit dependencies must all be assigned before onEnterRoom's Completable runs, or
     * init() throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var boardId: String
    lateinit var settings: ClassroomSettings
    lateinit var accountInfo: AccountInfo
    lateinit var doodleDataProvider: IDoodleDataProvider
    lateinit var doodleLogger: IDoodleLogger
    lateinit var doodleDataSender: IDoodleDataSender
    lateinit var messageDispatcher: MessageDispatcher
    lateinit var pageManager: PageManager
    lateinit var authorizeManager: IAuthorizeManager
    lateinit var boardProvider: IBoardProvider
    /**
     * Holds the page and group-auth subscriptions so release() can stop both with one clear().
     */
    private val disposables by lazy { CompositeDisposable() }
    private val scope = MainScope()
    /**
     * Delegating to a MainScope lets the fsm handler's launch calls run in a scope that release()
     * cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var isInitialized = false
    private var isBlackBoardOn = false
    private var boardContainer: DoodleViewContainer? = null
    private var blackBoardContainer: DoodleViewContainer? = null
    private var boardObserver: IBoardChangeObserver? = null
    private var blackBoardObserver: IBoardChangeObserver? = null
    private var blackBoardStateObserver: IBlackBoardStateObserver? = null
    private var identityViewProvider: IDoodleIdentityViewProvider? = null
    private var blackBoardIdentityViewProvider: IDoodleIdentityViewProvider? = null

    private var isDoodleEnabled = false
    private var isBoardAuthorized = false

    abstract fun canDoodle(): Boolean

    /**
     * Read again from ClassroomConfig on every access rather than cached.
     */
    private val boardConfig: BoardConfig
        get() = ClassroomConfig.get().businessConfig.boardConfig

    override fun registerBoardObserver(
        observer: IBoardChangeObserver,
        provider: IDoodleIdentityViewProvider?
    ) {
        boardObserver = observer
        identityViewProvider = provider
        BoardLog.info("init_observer")
        // Null before init(), so an early registration is only stored; initBoardView() attaches it
        // when the container is built.
        boardContainer?.addDoodleView(boardObserver)
    }

    override fun registerBoardObserver(
        observer: IBoardChangeObserver,
        stateObserver: IBlackBoardStateObserver?,
        provider: IDoodleIdentityViewProvider?
    ) {
        blackBoardObserver = observer
        blackBoardStateObserver = stateObserver
        blackBoardIdentityViewProvider = provider
        BoardLog.info("init_black_board_observer")
        blackBoardContainer?.run {
            addDoodleView(blackBoardObserver)
            // The observer immediately receives the current state, since setBlackBoardOn only
            // reports later changes.
            blackBoardStateObserver?.onBlackBoardStateChanged(isBlackBoardOn)
        }
    }

    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        // fromAction defers init() until the returned Completable is subscribed.
        return Completable.fromAction {
            init()
        }
    }

    override fun onExitRoom(): Completable {
        return Completable.fromAction {
            release()
        }
    }

    private fun init() {
        // Guards against repeated onEnterRoom subscriptions registering duplicate message
        // observers and subscriptions.
        if (isInitialized) {
            return
        }
        isInitialized = true
        // Containers must exist before the handlers below run, or their safe calls would silently
        // drop packets.
        initBoardView()
        messageDispatcher.registerObserver("board", object : MessageObserver<ByteArray> {
            override fun onMessage(msg: ByteArray) {
                boardContainer?.processPacket(msg)
            }
        })

        messageDispatcher.registerObserver("trace", object : MessageObserver<ByteArray> {
            override fun onMessage(msg: ByteArray) {
                // The "trace" channel carries several packets per message, so it uses
                // processPackets instead of processPacket.
                boardContainer?.processPackets(msg)
            }
        })

        messageDispatcher.registerObserver("blackboard", object : MessageObserver<ByteArray> {
            override fun onMessage(msg: ByteArray) {
                blackBoardContainer?.processPacket(msg)
            }
        })

        messageDispatcher.registerObserver("fsm", object : MessageObserver<Fsm?> {
            override fun onMessage(msg: Fsm?) {
                // An fsm without board state leaves the blackboard untouched.
                if (msg?.board == null) {
                    return
                }
                setBlackBoardOn(msg.board.status == FsmField.FieldStatus.BoardOn)
                // decode off the main thread, then hand the state to the view on the main thread
                launch(Dispatchers.IO) {
                    val boardData = BoardData.ADAPTER.decode(msg.board.data)
                    withContext(Dispatchers.Main) {
                        // The decoded board's own board_id is passed here, whereas page loads pass
                        // the page id.
                        loadBoardData(blackBoardContainer, boardData, boardData.board_id)
                    }
                }
            }
        })

        pageManager.observe().subscribeBy(disposables) {
            // Every page emission replaces the main board's state; emissions without board data
            // are skipped in loadPageData.
            loadPageData(boardContainer, it)
        }

    }

    private fun release() {
        // Cancels in-flight fsm decodes so none can push state into a container after exit.
        scope.coroutineContext.cancelChildren()
        boardContainer?.reset()
        blackBoardContainer?.reset()
        doodleDataProvider.reset()
        // Stops the page and group-auth subscriptions.
        disposables.clear()
        boardObserver = null
        blackBoardObserver = null
        blackBoardStateObserver = null
        boardProvider.onDestroy()
    }

    private fun initBoardView() {
        // The !! throws if core settings have no board section.
        val isDoodleEnable = ClassroomSettingsManager.getCoreSettings().boardSettings()!!
                .enabled()
        // Global doodle configuration is applied before either container is created.
        configure(context) {
            isDoodleEnabled(isDoodleEnable)
            isAdaptiveClassicMode(boardConfig.androidAdapterType())
            isAdaptiveLayoutFullScreen(boardConfig.doodleLayoutType())
            isDoodleAdjustableScale(boardConfig.doodleScale())
            isSupportAdjustStrokeScaleWithCanvas(boardConfig.strokeScale())
            renderMode(boardConfig.doodleRenderMode())
        }
        boardContainer = DoodleViewContainer(context).apply {
            // Either observer may still be null here, in which case addDoodleView only logs.
            addDoodleView(boardObserver)
            initDoodleView()
        }

        blackBoardContainer = DoodleViewContainer(context).apply {
            addDoodleView(blackBoardObserver)
            initDoodleView(isBlackBoard = true)
        }

    }

    private fun IDoodleView.initDoodleView(isBlackBoard: Boolean = false) {
        val infoConfig = buildDoodleInfoConfig()
        if (!isBlackBoard) {
            init(
                infoConfig, doodleDataProvider,
                doodleLogger, doodleDataSender, identityViewProvider
            )
            // Only the main board observes authorization, so setDoodleEnable and setIdentityEnable
            // never touch the blackboard.
            observeAuthorize()
        } else {
            // The blackboard alone gets a model config carrying its own scale and scrollbar
            // setting.
            val modelConfig = DoodleModelConfig().apply {
                scale(ClassroomConfig.get().businessConfig.boardConfig.blackBoardScale())
                showScrollbar(ClassroomSettingsManager.getCoreSettings().boardSettings()!!.scrollbarDisplay())
            }
            init(
                infoConfig, doodleDataProvider,
                doodleLogger, doodleDataSender, blackBoardIdentityViewProvider, modelConfig
            )
        }

    }

    private fun observeAuthorize() {
        authorizeManager.observeGroupAuth().subscribeBy(disposables) { auth ->
            applyGroupAuth(auth)
        }
    }

    private fun buildDoodleInfoConfig(): DoodleInfoConfig {
        // Both boards share the same id and are owned by the current user.
        return DoodleInfoConfig.Builder().setId(boardId)
            .setOwner(accountInfo.userId()).setOwnerName(accountInfo.userName()).build()
    }

    private fun loadPageData(container: DoodleViewContainer?, pageData: PageData) {
        // Pages without board data leave the container's current state unchanged.
        if (pageData.board_data == null) {
            return
        }
        loadBoardData(container, pageData.board_data, pageData.page_id)
    }

    private fun loadBoardData(container: DoodleViewContainer?, boardData: BoardData?, boardId: String) {
        // A null boardData returns before the container is touched; a null container drops the
        // built state.
        val doodleState = boardData?.run { buildDoodleState(boardData, boardId) }
                ?: return
        container?.setDoodleState(doodleState, null)
    }

    private fun applyGroupAuth(groupAuth: GroupAuth) {
        val userId = accountInfo.userId()
        // A missing entry for this user counts as unauthorized in updateBoardAuth.
        updateBoardAuth(groupAuth.UserAuthMap[userId])
        var hasHostAuth = false
        // hasHostAuth ends true if any user in the map, including this one, has full board auth.
        // For example, with map {a: none, b: full}, a gives false, b gives true and the loop
        // stops; with no full entries, the last value, false, remains.
        for ((_, value) in groupAuth.UserAuthMap) {
            hasHostAuth = hasFullBoardAuth(value)
            if (hasHostAuth) {
                break
            }
        }
        boardContainer?.setIdentityEnable(hasHostAuth)
    }

    private fun setBlackBoardOn(isOn: Boolean) {
        // Starts false, so an initial "off" fsm sends no notification.
        if (isOn == isBlackBoardOn) {
            return
        }
        isBlackBoardOn = isOn
        blackBoardStateObserver?.onBlackBoardStateChanged(isOn)
    }

    private fun hasFullBoardAuth(auth: UserAuth): Boolean {
        // A missing board entry or a missing status both count as no full auth.
        return auth.AuthMap[AuthType.AuthTypeBoard.value]?.auth_status?.run {
            value == AuthStatus.AuthStatusFullAuth.value
        } ?: false
    }

    private fun updateBoardAuth(auth: UserAuth?) {
        // Only full board auth counts as authorized; any other status, or a null auth or map,
        // yields false.
        val isAuthorized = auth?.AuthMap?.get(AuthType.AuthTypeBoard.value)?.auth_status?.run {
            value == AuthStatus.AuthStatusFullAuth.value
        } ?: false

        // Grant and revoke are logged only on transitions, not on every group-auth emission.
        if (isAuthorized != isBoardAuthorized) {
            val authKey = if (isAuthorized) {
                "grant_auth"
            } else {
                "revoke_auth"
            }
            AuthorizeLog.info(authKey, Bundle().apply {
                putInt("type", AuthType.AuthTypeBoard.value)
            })
            isBoardAuthorized = isAuthorized
        }

        // 白板可编辑状态
        val isDoodleEnable = isAuthorized && canDoodle()

        // isDoodleEnabled starts false, so the container is first called only when editing becomes
        // possible. For example, authorized with canDoodle() true calls setDoodleEnable(true); a
        // later revoke calls setDoodleEnable(false).
        if (isDoodleEnable != isDoodleEnabled) {
            boardContainer?.setDoodleEnable(isDoodleEnable)
            isDoodleEnabled = isDoodleEnable
        }

    }

    private fun DoodleViewContainer.addDoodleView(observer: IBoardChangeObserver?) {
        val userId = accountInfo.userId()
        val doodleActionController = getDoodleActionController()
        // Hands the observer this user's id, the container and its action controller so it can
        // attach and drive the view.
        observer?.onBoardViewChanged(userId, this, doodleActionController)
        BoardLog.info("add_doodle_view", Bundle().apply {
            putString("owner", userId)
        })
    }

    private fun buildDoodleState(boardData: BoardData, boardId: String): DoodleState {
        val doodleState = DoodleState()
        doodleState.timestamp = this.boardId.toLong()
        doodleState.description = boardData.toString()
        doodleState.doodleId = boardData.board_id
        doodleState.title = boardData.copy_board_id
        doodleState.thumbnail = boardId
        doodleState.version = 2
        // Copies each packet_range entry into usageCounts and each copy_range entry into
        // pointCounts; existing keys are overwritten.
        boardData.packet_range.forEach { (key, value) ->
            doodleState.usageCounts[key] = value
        }
        boardData.copy_range.forEach { (key, value) ->
            doodleState.pointCounts[key] = value
        }
        // layout becomes the state's data payload.
        doodleState.data = boardData.layout
        return doodleState
    }
}
