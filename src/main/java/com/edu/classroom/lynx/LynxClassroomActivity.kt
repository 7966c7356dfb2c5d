/*
 * Hosts a Lynx classroom screen. It reads the room id, token, entry source and scene from the
 * launching intent, publishes them to ClassroomConfig, and shows a LynxClassroomFragment built
 * from them. The fragment is added under a fixed tag and is found again by that tag after
 * recreation, so only one copy exists. The activity registers itself as the fragment's
 * RoomEventListener but leaves those callbacks empty, and it hides the system bars whenever the
 * window regains focus.
 */
package com.edu.classroom.lynx

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.permission.PermissionsManager
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.core.Scene
import com.edu.classroom.lynx.base.ClassroomType
import com.edu.classroom.lynx.base.LynxClassroomFragment
import com.edu.classroom.room.RoomEventListener
import com.edu.classroom.room.module.ClassroomStatus
import edu.drariza.common.ClientType

class LynxClassroomActivity : AppCompatActivity(), RoomEventListener {

    companion object {
        /**
         * Tag used both when adding the fragment and when looking it up, so both places must use
         * the same value.
         */
        private var fragmentTag = "student_live"
        private val studentDetectTag = "student_detect"
        /**
         * roomIdKey and tokenKey are read from the intent and also looked up in
         * savedInstanceState.
         */
        private var roomIdKey = "room_id"
        private var tokenKey = "token"
        private var enterFromKey = "enter_from"
        private var sceneKey = "scene"
    }

    private var fragment: Fragment? = null

    /**
     * onCreate always assigns this before setupRoom, so it is set before any fragment is built.
     */
    lateinit var roomId: String
    private var enterFrom = ""
    private var token = ""
    private var scene = Scene.Live

    /**
     * Handler() with no Looper binds to the thread that creates the activity, so posted work runs
     * on the UI thread.
     */
    private val uiHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        val extraSource = intent.getStringExtra(enterFromKey)
        // A missing or empty source leaves enterFrom as the empty string.
        if (!TextUtils.isEmpty(extraSource)) {
            enterFrom = extraSource
        }
        // Intent extras take precedence over saved state, and if neither has a value the id
        // becomes the empty string.
        roomId = intent.getStringExtra(roomIdKey) ?: savedInstanceState?.getString(roomIdKey) ?: ""
        token = intent.getStringExtra(tokenKey) ?: savedInstanceState?.getString(tokenKey) ?: ""
        // Only the exact string Live selects the live scene. A missing extra or any other value,
        // for example live in lower case, selects Playback.
        scene = when (intent.getStringExtra(sceneKey) ?: "") {
            "Live" -> Scene.Live
            else -> {
                Scene.Playback
            }
        }
        super.onCreate(savedInstanceState)
        // Display cutout mode exists only from API 28, which is why the version is checked.
        if (Build.VERSION.SDK_INT >= 28){
            enableDisplayCutout()
        }
        // Fragments are restored during super.onCreate, so setupRoom can find a restored fragment
        // by its tag instead of adding a second one.
        setupRoom()
    }

    /**
     * Lets the window extend into the display cutout along the short edges of the screen.
     */
    fun enableDisplayCutout() {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

    fun setupRoom() {
        setContentView(R.layout.activity_lynx_classroom)
        // The room settings are written to the global config before the fragment is created. The
        // scene is stored in its string form.
        ClassroomConfig.get().roomId = roomId
        ClassroomConfig.get().token = token
        ClassroomConfig.get().scene = scene.toString()
        restoreFragment()
    }

    private fun restoreFragment() {
        // A non-null result means the fragment survived recreation, and it is reused instead of
        // being built again.
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            addFragment()
        } else {
            this.fragment = fragment
        }
    }

    private fun addFragment() {
        // The classroom type and client type are fixed here. Only the room id, scene, source and
        // token come from the intent.
        val fragment = LynxClassroomFragment.Builder(roomId)
                .setClassroomType(ClassroomType.Mini)
                .setClientType(ClientType.ClientTypeStudentNormal)
                .setScene(scene)
                .setSource(enterFrom)
                .setToken(token)
                .setListener(this)
                .build()
        // Copies the room card extras from the intent into the fragment's arguments. The ?. skips
        // this if the builder left the arguments null.
        fragment.arguments?.putString(RoomCardConstant.getClassroomId(), intent.extras.getString(RoomCardConstant.getClassroomId()))
        fragment.arguments?.putString(RoomCardConstant.getRoomCardParams(), intent.extras.getString(RoomCardConstant.getRoomCardParams()))
        fragment.arguments?.putString(RoomCardConstant.getRoomCardUrl(), intent.extras.getString(RoomCardConstant.getRoomCardUrl()))
        // replace removes whatever is in the container, and commit applies the change
        // asynchronously. The tag lets restoreFragment find the fragment later.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
        this.fragment = fragment
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bar flags are reapplied only when focus is gained.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * These RoomEventListener callbacks are required by the interface but do nothing here.
     */
    override fun onEnterRoom(result: Any) {
    }

    override fun onExitRoom(result: Any) {
    }

    override fun onRoomStatusChanged(status: ClassroomStatus) {
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    @Suppress("DEPRECATION")
    private fun hideSystemUi() {
        // Posting delays the flag change to a later pass of the main looper, so it is not applied
        // inside the focus callback.
        uiHandler.post(object : Runnable {
            override fun run() {
                // Sticky immersive mode with navigation and status bars hidden: a swipe shows the
                // bars briefly before they hide again, and the layout flags lay out content as if
                // the bars were absent.
                window
                        .decorView
                        .systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
        })

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission result to PermissionsManager. The request code is not passed on.
        PermissionsManager.get().onRequestPermissionsResult(this, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
