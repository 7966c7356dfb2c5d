/*
 * Hosts a supervisor's live view of one classroom. onCreate reads the entry source, room id, token
 * and uid from the launching intent before calling super, then inflates the layout and adds a
 * MonitorLiveFragment built by ClassroomFragment.Builder under the "student_live" tag. The
 * activity registers itself as that fragment's RoomEventListener, so room status changes come back
 * to onRoomStatusChanged: a kick-out swaps the fragment for an exit prompt, and other closes
 * finish the screen after a delay. Gaining window focus applies immersive full-screen flags, and
 * onDestroy asks the tracked fragment to exit the room.
 */
package com.edu.npy.room.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.utils.getScreenLeftPadding
import com.edu.classroom.core.Scene
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.room.module.CloseType
import com.edu.classroom.teach.ClassroomFragment
import com.edu.classroom.teach.ClassroomType
import com.edu.npy.room.R
import com.edu.npy.room.live.MonitorLiveFragment
import com.edu.room.base.widget.CommonErrorPage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.ClientType
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class NpyMonitorActivity : AppCompatActivity(), RoomEventListener {
    /**
     * Stays empty unless the intent carries a non-empty "enter_from" extra, and is passed to the
     * builder as the source.
     */
    private var enterFrom = ""
    /**
     * Set each time this activity commits a fragment it built; onDestroy relies on it to call
     * exitRoom.
     */
    private var currentFragment: Fragment? = null
    lateinit var roomId: String
    private var token: String = ""
    private var uid: String = ""
    /**
     * True from onStop until the next onStart.
     */
    private var stopped: Boolean = false
    /**
     * Created with the constructing thread's looper, the main thread for an activity, and used to
     * defer system UI changes.
     */
    private val handler: Handler = Handler()

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        // Names the classroom fragment in the container; addMonitorFragment and
        // removeMonitorFragment find it only through this tag.
        private var tag = "student_live"
        private const val studentDetectTag = "student_detect"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports this call as supported for this method's index, onCreate returns
        // at once without running its body; the same guard opens every numbered method below.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 13397).isSupported) return
        val extraSource = intent.getStringExtra("enter_from")
        if (!TextUtils.isEmpty(extraSource)) {
            enterFrom = extraSource
        }
        // The extras are read before super.onCreate and initView, so roomId, which is lateinit, is
        // set before addMonitorFragment hands it to the builder.
        roomId = intent.getStringExtra("room_id")
        token = intent.getStringExtra("token")
        uid = intent.getStringExtra("uid")
        super.onCreate(savedInstanceState)
        // The cutout attribute exists only from Android P, so the @RequiresApi method is called
        // only behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            enableDisplayCutoutMode()
        }
        initView()
    }

    fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13398).isSupported) return
        this.setContentView(R.layout.npy_room_layout)
        // Only the left edge is padded, by the amount getScreenLeftPadding returns for this
        // activity; the other three sides stay at zero.
        findViewById<ConstraintLayout>(R.id.container).setPadding(
            getScreenLeftPadding(this),
            0,
            0,
            0
        )
        // Runs after setContentView, so R.id.container exists when the fragment transaction
        // targets it.
        addMonitorFragment()
    }
    /**
     * Removes the tagged fragment, then builds one with the same settings as addMonitorFragment
     * except that initMonitorUid is the literal "last" instead of the intent's uid.
     */
    fun enterRoom() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13399).isSupported) return
        this.removeMonitorFragment()
        val fragment = ClassroomFragment.Builder(roomId)
            .setClassroomType(ClassroomType.Mini)
            .setClientType(ClientType.ClientTypeSupervisor)
            .setScene(Scene.Live)
            .setSource(enterFrom)
            .setToken(token)
            .setRoomEventListener(this)
            .build() as MonitorLiveFragment
        fragment.initMonitorUid = "last"
        // replace drops whatever occupies the container; commit is asynchronous, so the fragment
        // is attached on a later pass of the main loop.
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            fragment,
            tag
        )
            .commit()
        currentFragment = fragment
    }


    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13400).isSupported) return
        super.onStop()
        stopped = true
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13401).isSupported) return
        super.onStart()
        stopped = false
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun enableDisplayCutoutMode() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13402).isSupported) return
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }


    private fun addMonitorFragment() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13403).isSupported) return
        // When a fragment with this tag already exists, as after recreation, nothing is built and
        // currentFragment is not assigned here.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            // The builder's result is cast to MonitorLiveFragment; any other type throws
            // ClassCastException.
            val fragment = ClassroomFragment.Builder(roomId)
                .setClassroomType(ClassroomType.Mini)
                .setClientType(ClientType.ClientTypeSupervisor)
                .setScene(Scene.Live)
                .setSource(enterFrom)
                .setToken(token)
                .setRoomEventListener(this)
                .build() as MonitorLiveFragment
            fragment.initMonitorUid = uid
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                fragment,
                tag
            )
                .commit()
            currentFragment = fragment
        }
    }

    private fun removeMonitorFragment() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13404).isSupported) return
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        fragment?.let {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(it)
            // commitAllowingStateLoss lets the removal go through even after instance state has
            // been saved, at the cost of the removal not being recorded in that saved state.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf(hasFocus), this, patchRedirect, false, 13405).isSupported) return
        super.onWindowFocusChanged(hasFocus)

        // Flags are re-applied each time focus comes back, such as after a dialog closes; losing
        // focus does nothing.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    private fun hideSystemUi() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 13406).isSupported) return
        // Posting runs the flag change on a later turn of the main loop instead of inside the
        // focus callback.
        handler.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 13414).isSupported) return
                val decorView = window.decorView
                // Hides the status and navigation bars, lays content out behind them with stable
                // insets, and with sticky immersive mode lets bars swiped into view hide again by
                // themselves.
                val flag =
                    SYSTEM_UI_FLAG_FULLSCREEN or
                            SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                decorView.systemUiVisibility = flag
            }
        })
    }

    override fun onEnterRoom(result: Any) {

    }

    override fun onExitRoom(result: Any) {
    }

    override fun onRoomStatusChanged(status: ClassroomStatus) {
        if (PatchProxy.proxy(arrayOf(status), this, patchRedirect, false, 13407).isSupported) return
        // Only Close is acted on; AfterTeaching and every other status are ignored.
        when (status) {
            ClassroomStatus.AfterTeaching -> {
            }

            is ClassroomStatus.Close -> {
                // On a kick-out the fragment is removed first, then the prompt shows status.info,
                // and the activity finishes only when the prompt's callback runs. If the layout
                // has no kickOutView, findViewById returns null and the screen stays open.
                if (status.reason == CloseType.KickOut) {
                    removeMonitorFragment()
                    findViewById<CommonErrorPage?>(R.id.kickOutView)?.showExitPrompt(status.info) {
                        finish()
                    }
                } else {
                    // leave the room page three seconds after it was closed
                    Flowable.timer(3000, TimeUnit.MILLISECONDS).applySchedulers().subscribe { finish() }
                }
            }

            else -> {
            }
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13408).isSupported) return
        // exitRoom runs only when currentFragment is a MonitorLiveFragment; when it is null, the
        // safe cast yields null and nothing is called.
        super.onDestroy()
        val fragment = currentFragment as? MonitorLiveFragment
        fragment?.exitRoom()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (PatchProxy.proxy(arrayOf(requestCode, permissions, grantResults), this, patchRedirect, false, 13409).isSupported) return
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results on to the PermissionsManager singleton as well as to the base
        // handling.
        PermissionsManager.getInstance().notifyPermissionsChange(this, permissions, grantResults)
    }

}
