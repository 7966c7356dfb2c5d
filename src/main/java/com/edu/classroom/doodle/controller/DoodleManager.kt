/*
 * DoodleManager connects one doodle view to its data, draw, trace and cursor controllers and to a
 * send manager, and routes remote state, packets, traces, touch input and local actions between
 * them. initialize must run before anything else, because the view, info config, data controller
 * and send manager are lateinit and are only assigned there. A remote state goes from
 * onStateReceive onto the shared DoodleExecutor. There it may switch the board, notify the data
 * controller and apply a new board layout. Switching a board is deferred until its page counts as
 * rendered: switchBoard records the target in targetDoodleId and switchPageId, and onPageChanged
 * re-issues the switch once renderedPageId matches. The packetEnabled flag, set by the state
 * version, decides whether onDataPacket and onTraceReceived forward anything.
 */
package com.edu.classroom.doodle.controller

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import com.edu.classroom.doodle.api.IDoodleDataSender
import com.edu.classroom.doodle.api.IDoodleHost
import com.edu.classroom.doodle.api.IDoodleIdentityViewProvider
import com.edu.classroom.doodle.api.IDoodleInflate
import com.edu.classroom.doodle.api.IDoodlePacketSupply
import com.edu.classroom.doodle.api.IDoodleStateHandleResult
import com.edu.classroom.doodle.api.bridge.IDoodleDataBridge
import com.edu.classroom.doodle.api.bridge.IDoodleDrawBridge
import com.edu.classroom.doodle.api.bridge.IDoodleSendBridge
import com.edu.classroom.doodle.data.IDoodleDataProcessor
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.model.DoodleSettingConfig
import com.edu.classroom.doodle.model.DoodleState
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.operations.BaseOperation
import com.edu.classroom.doodle.model.senderaction.SendCleanAction
import com.edu.classroom.doodle.out.DoodleInfoConfig
import com.edu.classroom.doodle.out.DoodleModelConfig
import com.edu.classroom.doodle.util.DoodleExecutor
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.view.DoodleCursorContainer
import com.edu.classroom.doodle.view.DoodleIdentityContainer
import com.edu.classroom.doodle.view.DoodleView
import com.edu.classroom.doodle.view.IDoodleCursorListener
import com.edu.classroom.doodle.view.IDoodleIdentityListener
import edu.drariza.board.ActionType
import edu.drariza.board.BoardLayout
import okio.ByteString
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * The same instance serves as host and as data, draw and send bridge, so the view, the controllers
 * and the send manager are all built with `this` and call back into it.
 */
class DoodleManager : IDoodleHost, IDoodleDataBridge, IDoodleDrawBridge,
    IDoodleSendBridge, IDoodleDataProcessor {

    private var drawController: DoodleDrawController? = null
    private var traceController: DoodleTraceController? = null
    private var cursorController: DoodleCursorController? = null
    private lateinit var mSendManager: DoodleSendManager
    private lateinit var mDoodleView: DoodleView
    private lateinit var mInfoConfig: DoodleInfoConfig
    private var inflate: IDoodleInflate? = null
    private var actionController: DoodleActionController? = null
    private var identityContainer: DoodleIdentityContainer? = null
    private var cursorContainer: DoodleCursorContainer? = null
    private lateinit var mDataController: DoodleDataController
    /**
     * Last page id passed to onPageChanged. switchBoard only proceeds without force when its page
     * equals this value, and userId reports it, or "" when null.
     */
    private var renderedPageId: String? = null
    /**
     * Board id from the most recent switchBoard call, kept even when that call bailed out, so that
     * onPageChanged can replay it.
     */
    private var targetDoodleId: String? = null
    /**
     * Title of the last state that was handled; a null state counts as title "".
     */
    private var lastStateId: String? = null
    /**
     * currentState and previousState are only written inside executor tasks, apart from reset.
     */
    private var currentState: DoodleState? = null
    private var previousState: DoodleState? = null
    private @Volatile
    var modelConfig: DoodleModelConfig? = null
    /**
     * Versions 1 and 3 clear this and version 2 sets it; any other version leaves it as it was.
     */
    @Volatile
    private var packetEnabled = true
    /**
     * Only setInteractive writes this, and setEditable always sets it back to false.
     */
    @Volatile
    private var acceptingState = false
    /**
     * Built on first access from whatever modelConfig holds at that moment; assigning modelConfig
     * later does not change it.
     */
    private val mSettingConfig by lazy {
        DoodleSettingConfig(modelConfig)
    }
    /**
     * Page of the pending board switch. The delayed page message reads it when the message is
     * delivered, not when it is sent.
     */
    private var switchPageId = DEFAULT_ID
    /**
     * Runs on the main looper. Messages with what == 1 mark switchPageId as rendered, and every
     * other message is dropped because dispatchMessage is overridden without calling super.
     */
    private val pageHandler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            if (msg.what == 1) {
                onPageChanged(switchPageId)
            }
        }
    }

    private val currentDoodleId: String
        get() = doodleId

    /**
     * The order matters: inflate is stored before addIdentityView uses it, and the action
     * controller is bound before setEditable(false) so that drawing is actually disabled on it.
     */
    fun initialize(infoConfig: DoodleInfoConfig,
        inflate: IDoodleInflate, supply: IDoodlePacketSupply,
        sender: IDoodleDataSender?, actionController: DoodleActionController,
        identityView: IDoodleIdentityViewProvider?, modelConfig: DoodleModelConfig?) {
        this.mInfoConfig = infoConfig
        this.inflate = inflate
        this.modelConfig = modelConfig
        // A null modelConfig or a null locked value counts as unlocked, so no cursor container is
        // created.
        val isLocked = modelConfig?.locked ?: false
        addDoodleView(inflate)
        addIdentityView(infoConfig.id, identityView)
        if (DoodleConfig.instance.fillShape && isLocked) {
            addCursorView(infoConfig.id)
        }
        bindActionController(actionController)
        createDataController(infoConfig.id, supply)
        createControllers()
        createSendManager(infoConfig, sender)
        setEditable(false)
    }

    private fun addDoodleView(inflate: IDoodleInflate) {
        val context = DoodleConfig.instance.context
        mDoodleView = DoodleView(context, this)
        inflate.bindView(mDoodleView)
    }

    private fun addIdentityView(id: String, identityViewProvider: IDoodleIdentityViewProvider?) {
        identityViewProvider?.let {
            val context = DoodleConfig.instance.context
            val container = DoodleIdentityContainer(context, id, identityViewProvider)
            identityContainer = container
            inflate?.showView(container)
        }
    }

    private fun addCursorView(id: String) {
        val context = DoodleConfig.instance.context
        val container = DoodleCursorContainer(context, id, this)
        cursorContainer = container
        // The cursor container is created hidden; only the identity container is shown at setup.
        inflate?.hideView(container)
    }

    private fun bindActionController(controller: DoodleActionController) {
        controller.bindSendBridge(this)
        this.actionController = controller
    }

    private fun createDataController(id: String, provider: IDoodlePacketSupply) {
        val controller = DoodleDataController(this, id)
        controller.setPacketSupply(provider)
        this.mDataController = controller
    }

    private fun createControllers() {
        drawController = DoodleDrawController(this)
        traceController = DoodleTraceController(this)
        cursorController = DoodleCursorController(this)
    }

    private fun createSendManager(config: DoodleInfoConfig, sender: IDoodleDataSender?) {
        val manager = DoodleSendManager(this)
        manager.setup(config, sender)
        mSendManager = manager
    }

    /**
     * Falls back to DEFAULT_ID when no draw controller exists or it reports no current board.
     */
    override val doodleId: String
        get() = drawController?.getCurrentDoodleId() ?: DEFAULT_ID

    override val userId: String
        get() = renderedPageId ?: ""

    override val settingConfig: DoodleSettingConfig
        get() = mSettingConfig

    override val sendManager: DoodleSendManager
        get() = mSendManager

    override val doodleView: DoodleView
        get() = mDoodleView

    override val identityListener: IDoodleIdentityListener?
        get() = identityContainer

    override val cursorListener: IDoodleCursorListener?
        get() = cursorContainer

    override fun setInteractive(interactive: Boolean) {
        acceptingState = interactive
    }

    /**
     * An empty list returns before anything is queued. The log lists points for LineActions only;
     * other actions appear only in the size count.
     */
    override fun sendActions(actions: List<BaseAction>) {
        if (actions.isEmpty()) {
            return
        }
        DoodleExecutor.getInst().getExecutor().execute {
            val message = StringBuilder()
            for (action in actions) {
                if (action is LineAction) {
                    val points = action.points
                    message.append("lineAction points ")
                    for (point in points) {
                        message.append(point.toString())
                    }
                    message.append("\n")
                }
            }
            DoodleLoggerHost.logger.logMessage("doodle_DoodleManager",
                "onReceiveLocalAction: size=${actions.size}, ready to draw $message")
            drawController?.scheduleNowActions(actions)
        }
    }

    override fun sendPacket(doodleId: String, isBackHandFlag: Boolean): Int {
        return mDataController.nextPacketId(doodleId, isBackHandFlag)
    }

    /**
     * Nothing happens when the current board has no handler. The timestamp is taken on the calling
     * thread before the task is queued. Any action type other than undo, redo or clear returns
     * from the method, so execute is never called.
     */
    override fun sendAction(actionType: ActionType) {
        val handler = getHandler(doodleId) ?: return
        val time = DoodleLoggerHost.logger.currentTime()
        DoodleExecutor.getInst().getExecutor().execute(when (actionType) {
            ActionType.ActionType_Undo -> UndoActionRunnable(handler, time)
            ActionType.ActionType_Redo -> RedoActionRunnable(handler, time)
            // Clear goes out as a SendCleanAction built from the handler's touch start time,
            // doodle id and attachId plus the captured time.
            ActionType.ActionType_Clear -> Runnable {
                mSendManager.addSendAction(SendCleanAction(handler.touchStartTime(), handler.getDoodleId(), handler.attachId, time))
            }
            else -> return
        })
    }

    /**
     * Requires initialize to have bound a controller; before that the `!!` throws.
     */
    override fun controller(): DoodleActionController = actionController!!

    override fun drawActions(list: List<BaseAction>) {
        drawController?.addScheduleActions(list)
    }

    override fun onActionChanged(actionType: ActionType, on: Boolean) {
        actionController?.dispatchAction(actionType, on)
    }

    /**
     * The canvas size is stored in both the setting config and the draw controller so that both
     * see the same dimensions.
     */
    override fun onDrawPoint(x: Int, y: Int) {
        mSettingConfig.setCanvasSize(x, y)
        drawController?.updateCanvasSize(x, y)
    }

    override fun onTouchEvent(motionEvent: MotionEvent) {
        drawController?.dispatchMotionEvent(motionEvent)
    }

    override fun clearCache() {
        drawController?.scheduleFlush()
    }

    override fun onDataReceived(currentBoardId: String) {
        drawController?.checkPacketCountLimit(currentBoardId)
    }

    override fun applyActions(doodleId: String, actions: List<BaseAction>, switchBoard: Boolean,
        fromPacket: Boolean, allowScreen: Boolean) {
        drawController?.distributeActions(doodleId, actions, switchBoard,
            fromPacket, allowScreen)
    }

    /**
     * Whatever the argument, interactive mode is reset to false.
     */
    fun setEditable(editable: Boolean) {
        mSettingConfig.active = editable
        actionController?.setDrawEnabled(editable)
        setInteractive(false)
    }

    fun setIdentityEnabled(enable: Boolean) {
        identityContainer?.setEnable(enable)
    }

    fun onStateReceive(state: DoodleState?, handleResult: IDoodleStateHandleResult?) {
        // The page change from the thumbnail runs before the duplicate check, so even a repeated
        // state still updates renderedPageId.
        val pageId = state?.thumbnail ?: ""
        if (pageId.isNotEmpty()) {
            onPageChanged(pageId)
        }
        val title = if (state != null) state.title else ""
        // States are deduplicated by title. For example, two null states in a row: the first has
        // title "", which differs from the initial null, so it is handled; the second matches ""
        // and returns here.
        if (title == lastStateId) {
            return
        }
        lastStateId = title
        // For a null state the board moves to the empty placeholder, the caller is told the state
        // failed, and the states shift on the executor.
        if (state == null) {
            switchToEmpty()
            handleResult?.onHandleFailed()
            DoodleExecutor.getInst().getExecutor().execute {
                previousState = currentState
                currentState = null
            }
            return
        }
        DoodleLoggerHost.logger.logMessage("doodle_DoodleManager", "onStateReceive: state=${state.title}")
        DoodleExecutor.getInst().getExecutor().execute {
            when (state.version) {
                // Versions 3 and 1 only stop packet handling and report success; currentState is
                // left unchanged.
                3, 1 -> {
                    packetEnabled = false
                    handleResult?.onHandled()
                }
                else -> {
                    if (state.version == 2) {
                        packetEnabled = true
                    }
                    // The board is switched only when there is no current state yet or the doodle
                    // id has changed.
                    val needSwitch = currentState == null || currentState?.doodleId != state.doodleId
                    if (needSwitch) {
                        switchBoard(state.thumbnail, state.doodleId)
                        mDataController.putOperatorMap(state.doodleId, state.usageCounts)
                        // If the state's page is not yet rendered, switchBoard above only recorded
                        // the target. The message, 200 ms later on the main looper, then marks
                        // switchPageId as rendered, and onPageChanged replays the switch.
                        if (renderedPageId != state.thumbnail) {
                            pageHandler.sendMessageDelayed(
                                Message.obtain(pageHandler, 1), 200
                            )
                        }
                    }
                    previousState = currentState
                    currentState = state
                    mDataController.onStateChanged(previousState, currentState, handleResult)
                    // The layout is decoded only when the new state's data differs from the
                    // previous state's data.
                    applyBoardLayout(previousState?.data, currentState?.data)
                }
            }
        }
    }

    /**
     * A null packet, or a packet arriving while packetEnabled is false, is dropped. The packet is
     * handled under this manager's own info id.
     */
    fun onDataPacket(packet: ByteArray?) {
        if (packet == null || !packetEnabled) {
            return
        }
        mDataController.handlePacketData(mInfoConfig.id, packet)
    }

    fun onTraceReceived(trace: ByteArray?) {
        if (trace == null || !packetEnabled) {
            return
        }
        traceController?.handlePacketData(mInfoConfig.id, trace)
    }

    /**
     * renderedPageId and switchPageId become "" rather than null, and targetDoodleId becomes
     * DEFAULT_ID. Removing pending handler messages keeps a delayed page message from replaying a
     * switch after the reset.
     */
    fun reset() {
        mSettingConfig.reset()
        previousState = null
        currentState = null
        renderedPageId = ""
        switchPageId = ""
        targetDoodleId = DEFAULT_ID
        drawController?.release()
        mDataController.reset()
        mSendManager.quitHandleThread()
        cursorController?.reset()
        pageHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 数据控制器的结构
     */
    override fun getOperationTable(): ConcurrentHashMap<String, ConcurrentHashMap<String, LinkedList<Int>>> {
        return mDataController.getOperatorPacketIds()
    }

    /**
     * The nullable index is passed through to the data controller unchanged.
     */
    override fun findIndex(doodleId: String, index: Int?): Int {
        return mDataController.updatePacketId(doodleId, index)
    }

    override fun getHandler(doodleId: String): DoodleHandler? {
        return drawController?.getHandler(doodleId)
    }

    override fun addOperations(doodleId: String, doodleName: String, ops: ArrayList<BaseOperation>) {
        // Any empty id, name or operation list returns before a handler is looked up or created.
        if (doodleId.isNullOrEmpty() || doodleName.isNullOrEmpty() || ops.isNullOrEmpty()) {
            return
        }
        val handler = drawController?.getOrCreateHandler(doodleId, doodleName)
        handler?.addOperations(ops)
    }

    override fun updateCounts(doodleId: String, doodleName: String, copyRange: Map<String, Int>) {
        mDataController.transferPackets(doodleId, doodleName, copyRange)
    }

    /**
     * The inScreenAtBegin work runs synchronously on the caller's thread: the board's data and
     * operations are cleared, and the switch is forced even if the page is not rendered.
     */
    override fun handleEvents(boardId: String, pageId: String, eventList: ArrayList<DoodleEvent>?,
        nextBackFlag: Boolean, inScreenAtBegin: Boolean, handleResult: IDoodleStateHandleResult?) {
        if (inScreenAtBegin) {
            removeBoard(boardId)
            switchBoard(pageId, boardId, true)
        }
        DoodleExecutor.getInst().getExecutor().execute {
            try {
                // return@execute still runs the finally block, so handleResult gets onHandled
                // exactly once on every path, including exceptions.
                if (eventList.isNullOrEmpty() && !inScreenAtBegin) {
                    return@execute
                }
                // An empty or null list with inScreenAtBegin still pushes under boardId, so the
                // data controller sees the cleared board.
                if (eventList.isNullOrEmpty()) {
                    mDataController.pushEvents(boardId, eventList, false, nextBackFlag, inScreenAtBegin)
                    return@execute
                }
                // A non-empty list is pushed under its first event's key, not under boardId; a
                // null key skips the push.
                val key = eventList.firstOrNull()?.key ?: return@execute
                mDataController.pushEvents(key, eventList, false, nextBackFlag, inScreenAtBegin)
            } catch (e: Exception) {
                DoodleLoggerHost.logger.monitorErrorEvent("handle_packet_list_fail", e, null)
            } finally {
                handleResult?.onHandled()
            }
        }

    }

    /**
     * onPageChanged runs first so that renderedPageId already equals DEFAULT_PAGE_ID when
     * switchBoard checks it, and the switch is not deferred.
     */
    private fun switchToDefault() {
        DoodleExecutor.getInst().getExecutor().execute {
            DoodleLoggerHost.logger.logMessage("doodle_DoodleManager", "switchToDefault: execute")
            onPageChanged(DEFAULT_PAGE_ID)
            switchBoard(DEFAULT_PAGE_ID, DEFAULT_ID)
        }
    }

    private fun onPageChanged(pageId: String) {
        this.renderedPageId = pageId
        // When this page is not the switch target, only renderedPageId is updated. Otherwise
        // the last recorded board is switched again on the executor, now that the page counts as
        // rendered.
        if (pageId != switchPageId) {
            return
        }
        // The board id is read before the task is queued, so a later switchBoard that changes
        // targetDoodleId does not alter this task.
        val boardId = targetDoodleId
        if (!boardId.isNullOrEmpty()) {
            DoodleExecutor.getInst().getExecutor().execute {
                switchBoard(pageId, boardId)
            }
        }
    }

    /**
     * Example: renderedPageId "p1" and a call with ("p2", "b2"): it logs, returns and keeps b2/p2.
     * A later onPageChanged("p2") then queues switchBoard("p2", "b2"), which passes this check.
     */
    private fun switchBoard(pageId: String, boardId: String, force: Boolean = false) {
        this.targetDoodleId = boardId
        this.switchPageId = pageId
        if (pageId != renderedPageId && !force) {
            DoodleLoggerHost.logger.logMessage("doodle_DoodleManager", "switchBoard: error, current page not render")
            return
        }
        // sendLocal runs while the old board is still current, before the draw controller moves to
        // the new board and the identity views are cleared.
        if (currentDoodleId != boardId) {
            DoodleLoggerHost.logger.logMessage("doodle_DoodleManager",
                "switchBoard: success, oldDoodleId=${currentDoodleId}, "
                    + "newDoodleId=${boardId}, pageId=${pageId}")
            mSendManager.sendLocal()
            drawController?.switchBoard(pageId, boardId)
            identityContainer?.clearIdentityViews()
            mDoodleView.switchBoardFlag = true
        }
    }

    /**
     * Uses the same order as switchToDefault: the placeholder page is marked rendered first, so
     * the switch to the placeholder board is not deferred.
     */
    private fun switchToEmpty() {
        DoodleLoggerHost.logger.logMessage("doodle_DoodleManager", "switchEmpty: begin")
        DoodleExecutor.getInst().getExecutor().execute {
            DoodleLoggerHost.logger.logMessage("doodle_DoodleManager", "switchEmpty: execute")
            onPageChanged("__emptyId")
            switchBoard("__emptyId", "__emptyBoardId")
        }
    }

    /**
     * Both the data controller's record of the board and its handler's operations are cleared; a
     * board with no handler only loses its data.
     */
    private fun removeBoard(boardId: String) {
        mDataController.removeBoard(boardId)
        drawController?.getHandler(boardId)?.clearOperations()
    }

    private fun applyBoardLayout(oldData: ByteString?, newData: ByteString?) {
        // ByteString compares by content, so resending identical layout bytes does not decode or
        // apply the layout again.
        if (newData == null || newData == oldData) {
            return
        }
        val layout = BoardLayout.ADAPTER.decode(newData)
        mDoodleView.setBoardLayout(layout)
    }

    companion object {
        private const val DEFAULT_ID = "#DEFAULT"
        private const val DEFAULT_PAGE_ID = "#DEFAULT_PAGE"
    }

}
