/*
 * Opens a room card directly in a bare activity. The card URL and a JSON parameter string come
 * from intent extras, and RoomCardManagerImpl renders the card into the root ConstraintLayout. The
 * window is kept fullscreen, and views looked up by id are cached.
 */
package com.edu.classroom.lynx

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.ies.xelement.StringUtils
import com.edu.classroom.card.RoomCardManagerImpl
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.card.comp.EduCompManager
import org.json.JSONObject

class LynxDirectOpenActivity : AppCompatActivity() {

    /**
     * Cache of findViewById results keyed by id. Entries are never removed, so they live as long
     * as the activity.
     */
    private var viewCache = HashMap<Int,View>()

    private val uiHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= 28){
            enableDisplayCutout()
        }
        setContentView(R.layout.activity_lynx_direct_open)
        // A new manager is created for each activity. The comp manager is attached only when
        // EduCompManager.instance is non-null.
        val manager = RoomCardManagerImpl()
        val roomCardUrl = intent.getStringExtra(RoomCardConstant.getRoomCardUrl())
        val roomCardParams = intent.getStringExtra(RoomCardConstant.getRoomCardParams())
        val compManager = EduCompManager.instance
        if (compManager != null) {
            manager.setCompManager(compManager)
        }
        // Params that are empty or fail to parse fall back to an empty JSONObject. For example,
        // the string {x still opens the card, with no params.
        val params = if (StringUtils.isNotEmpty(roomCardParams)) {
            try {
                JSONObject(roomCardParams)
            } catch (e: Exception) {
                JSONObject()
            }
        } else {
            JSONObject()
        }
        // If there is no URL, nothing is opened and the layout stays empty.
        if (roomCardUrl != null) {
            // rootView is cast to ConstraintLayout, so the layout must declare it with that type.
            manager.open(
                "lynx_open_direct",
                roomCardUrl,
                findCachedView(R.id.rootView) as ConstraintLayout,
                params
            )
        }
    }

    fun enableDisplayCutout() {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bar flags are reapplied whenever focus changes, whether it is gained or lost.
        hideSystemUi()
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    @Suppress("DEPRECATION")
    private fun hideSystemUi() {
        uiHandler.post(object : Runnable {
            override fun run() {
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

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun findCachedView(id : Int) : View? {
        // On a miss, findViewById runs and its result is stored, so later calls with the same id
        // skip the view-tree search.
        var view = viewCache.get(id)
        if(view == null){
            view = findViewById<View>(id)
            viewCache.put(id,view)
        }
        return view
    }
}
