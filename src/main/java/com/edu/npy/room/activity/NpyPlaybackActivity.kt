/*
 * Shows a recorded lesson to a student. onCreate reads the entry source, room id and token from
 * the intent before calling super, then inflates the shared room layout and adds a playback-scene
 * ClassroomFragment under the "student_playback" tag, reusing a fragment already registered under
 * that tag. Both finish() and onDestroy ask the tracked fragment to exit the room when it is a
 * StudentPlaybackFragment, so a normal close reaches exitRoom from both. Gaining window focus
 * applies immersive flags through a posted runnable, and room status events are received but not
 * acted on.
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
import androidx.fragment.app.Fragment
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.core.Scene
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.module.ClassroomStatus
import com.edu.classroom.teach.ClassroomFragment
import com.edu.classroom.teach.ClassroomType
import com.edu.npy.room.R
import com.edu.npy.room.playback.StudentPlaybackFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ImmersiveActivity
import edu.drariza.common.ClientType

class NpyPlaybackActivity : ImmersiveActivity(), RoomEventListener {
    /**
     * Stays empty unless "enter_from" is a non-empty extra; passed to the builder as the source.
     */
    private var enterFrom = ""
    lateinit var roomId: String
    private var token: String = ""
    /**
     * Assigned on both branches of addPlaybackFragment, whether the fragment is built or found by
     * tag.
     */
    private var currentFragment: Fragment? = null
    private val handler: Handler = Handler()

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        // Identifies the playback fragment in the container so a recreated activity finds it
        // again.
        private var tag = "student_playback"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports this call as supported, onCreate returns without its body; the
        // other numbered methods open with the same guard.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 13419).isSupported) return
        val extraSource = intent.getStringExtra("enter_from")
        if (!TextUtils.isEmpty(extraSource)) {
            enterFrom = extraSource
        }
        // lateinit roomId must be set here, before initView reaches the builder.
        roomId = intent.getStringExtra("room_id")
        token = intent.getStringExtra("token")
        super.onCreate(savedInstanceState)
        // The cutout attribute exists only from Android P, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            enableDisplayCutoutMode()
        }
        initView()
    }

    override fun onRoomStatusChanged(status: ClassroomStatus) {
        if (PatchProxy.proxy(arrayOf(status), this, patchRedirect, false, 13426).isSupported) return

    }

    fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13420).isSupported) return
        // Unlike the monitor screen, no left padding is applied to the container.
        this.setContentView(R.layout.npy_room_layout)
        addPlaybackFragment()
    }

    private fun addPlaybackFragment() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13421).isSupported) return
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // Only builds when the tag is free; on recreation the restored fragment is kept and
        // tracked instead.
        if (fragment == null) {
            val fragment = ClassroomFragment.Builder(roomId)
                .setClassroomType(ClassroomType.Mini)
                .setClientType(ClientType.ClientTypeStudentNormal)
                .setScene(Scene.Playback)
                .setSource(enterFrom)
                .setToken(token)
                .setRoomEventListener(this)
                .build()
            // commit is asynchronous, so the fragment attaches on a later pass of the main loop.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commit()
            currentFragment = fragment
        } else {
            currentFragment = fragment
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun enableDisplayCutoutMode() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13422).isSupported) return
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf(hasFocus), this, patchRedirect, false, 13424).isSupported) return
        super.onWindowFocusChanged(hasFocus)

        // Flags are re-applied each time focus returns.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    private fun hideSystemUi() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13425).isSupported) return
        // Posting defers the flag change until after the focus callback returns.
        handler.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 13433).isSupported) return
                val decorView = window.decorView
                // Hides both system bars, lays content out behind them with stable insets, and
                // sticky immersive mode hides bars again after a swipe reveals them.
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (PatchProxy.proxy(arrayOf(requestCode, permissions, grantResults), this, patchRedirect, false, 13427).isSupported) return
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsManager.getInstance().notifyPermissionsChange(this, permissions, grantResults)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13428).isSupported) return
        super.onDestroy()
        // The safe cast makes this a no-op when currentFragment is null or not a
        // StudentPlaybackFragment.
        val fragment = currentFragment as? StudentPlaybackFragment
        fragment?.exitRoom()
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13429).isSupported) return
        // exitRoom is requested before super.finish starts tearing the activity down; onDestroy
        // requests it again.
        val fragment = currentFragment as? StudentPlaybackFragment
        fragment?.exitRoom()
        super.finish()
    }

    override fun isImmersiveMode(): Boolean {
        // Answers the base class's isImmersiveMode query with false; this class sets its own
        // immersive flags in hideSystemUi.
        return false
    }
}
