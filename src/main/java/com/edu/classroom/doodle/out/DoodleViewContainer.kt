/*
 * A FrameLayout that hosts the doodle canvas, identity and cursor views and forwards control calls
 * and incoming packets to a lazily created DoodleManager. init sets up logging, wraps the provider
 * and manager in a DoodlePacketSupply, and initializes the manager with this container, the
 * sender, the shared action controller and the optional identity provider and config. It then logs
 * an init event carrying the room id and owner. bindView, showView and hideView each add their
 * view at most once, guarded by flags. Once a canvas is bound, size changes are pushed to
 * DoodleView children.
 */
package com.edu.classroom.doodle.out

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.edu.classroom.doodle.api.IDoodleAction
import com.edu.classroom.doodle.api.IDoodleDataProvider
import com.edu.classroom.doodle.api.IDoodleDataSender
import com.edu.classroom.doodle.api.IDoodleIdentityViewProvider
import com.edu.classroom.doodle.api.IDoodleInflate
import com.edu.classroom.doodle.api.IDoodleStateHandleResult
import com.edu.classroom.doodle.api.IDoodleView
import com.edu.classroom.doodle.controller.DoodleActionController
import com.edu.classroom.doodle.controller.DoodleManager
import com.edu.classroom.doodle.data.DoodlePacketSupply
import com.edu.classroom.doodle.model.DoodleState
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.view.DoodleView

class DoodleViewContainer(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), IDoodleInflate, IDoodleView {

    private var hasCanvasView = false
    private var hasIdentityView = false
    private var hasCursorView = false

    private var identityView: View? = null
    private var cursorView: View? = null
    /**
     * Created eagerly and shared: the same instance goes to the manager in init and is returned by
     * getDoodleActionController.
     */
    private val actionController: DoodleActionController = DoodleActionController()

    /**
     * Built on first access, whether that comes from init or from any of the forwarding methods.
     */
    private val doodleManager: DoodleManager by lazy { DoodleManager() }

    override fun init(
        info: DoodleInfoConfig,
        provider: IDoodleDataProvider,
        logger: IDoodleLogger,
        sender: IDoodleDataSender?,
        identityViewProvider: IDoodleIdentityViewProvider?,
        config: DoodleModelConfig?
    ) {
        DoodleLoggerHost.init(context, logger)
        val supply = DoodlePacketSupply(info, doodleManager, provider)
        doodleManager.initialize(
            info,
            this,
            supply,
            sender,
            actionController,
            identityViewProvider,
            config
        )
        val bundle = Bundle()
        bundle.putString("room_id", info.id)
        bundle.putString("owner", info.owner)
        DoodleLoggerHost.logEvent("init", bundle)
    }

    override fun bindView(doodleView: View) {
        // Only the first canvas view is added. An identity view added earlier is then brought to
        // the front so it stays above the canvas.
        if (hasCanvasView) return
        // Width and height of -1 mean MATCH_PARENT, so the child fills the container.
        addView(doodleView, LayoutParams(-1, -1))
        identityView?.bringToFront()
        hasCanvasView = true
    }

    override fun showView(identityViewContainer: View) {
        if (hasIdentityView) return
        identityView = identityViewContainer
        addView(identityViewContainer, LayoutParams(-1, -1))
        hasIdentityView = true
    }

    override fun hideView(cursorViewContainer: View) {
        // Adds the cursor container as a full-size child once; later calls return early.
        if (hasCursorView) return
        cursorView = cursorViewContainer
        addView(cursorViewContainer, LayoutParams(-1, -1))
        hasCursorView = true
    }

    fun getDoodleActionController(): IDoodleAction {
        return actionController
    }

    fun setIdentityEnable(enable: Boolean) {
        doodleManager.setIdentityEnabled(enable)
    }

    fun setDoodleEnable(enable: Boolean) {
        doodleManager.setEditable(enable)
    }

    fun setDoodleState(state: DoodleState?, result: IDoodleStateHandleResult?) {
        doodleManager.onStateReceive(state, result)
    }

    fun processPacket(bytes: ByteArray?) {
        doodleManager.onDataPacket(bytes)
    }

    fun processPackets(bytes: ByteArray?) {
        doodleManager.onTraceReceived(bytes)
    }

    fun reset() {
        doodleManager.reset()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Before a canvas view is bound, size changes are not forwarded; after that, only
        // DoodleView children receive updateSize with the new width and height.
        if (hasCanvasView) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is DoodleView) {
                    view.updateSize(w, h)
                }
            }
        }
    }
}
