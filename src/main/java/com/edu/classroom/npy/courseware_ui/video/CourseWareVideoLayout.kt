/*
 * A frame layout for courseware video: it inflates a texture view, a loading indicator and an
 * error page, and hands the texture's SurfaceTexture to an attached controller. The controller is
 * attached through setController and gets the texture when it becomes available, and getSurface
 * wraps the current texture in a new Surface. show and hide post their visibility changes and
 * reuse setMuted to start or stop the loading indicator. release arms a flag so that the next
 * drawn frame brings the transparent texture back to full alpha. setVisible switches the error
 * page, and its refresh text asks the controller to play.
 */
package com.edu.classroom.npy.courseware_ui.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.edu.classroom.classvideo.api.INPYCourseWareVideoController
import com.edu.classroom.classvideo.api.INPYVideoView
import com.edu.classroom.npy.courseware_ui.R
import com.edu.classroom.npy.courseware_ui.util.UIUtils
import com.edu.room.base.widget.RoomLoadingView

class CourseWareVideoLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), INPYVideoView {

    /**
     * Null until setController is called, so the surface hand-off and the refresh click do nothing
     * before then.
     */
    private var controller: INPYCourseWareVideoController? = null
    /**
     * Holds the texture from the latest availability callback and is cleared on destroy, so
     * getSurface then returns null.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Set only by release; the next texture update restores full alpha and clears the flag.
     */
    private var waitingFirstFrame = false

    private lateinit var textureView: TextureView

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_courseware_video, this)
        textureView = view.findViewById(R.id.class_video_texture_view)
        UIUtils.applyRoundedOutline(view, context)

        view.findViewById<RoomLoadingView>(R.id.courseWare_video_loading)?.setText(
            resources.getString(
                R.string.class_room_video_loading
            )
        )

        view.findViewById<RoomLoadingView>(R.id.courseWare_video_loading)?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_common_info_gray_text
            )
        )

        textureView.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture?,
                    width: Int,
                    height: Int
                ) {
                    NpyCourseCommonLog.d("onSurfaceTextureAvailable")

                    surface?.also {
                        surfaceTexture = surface
                        // The !! cannot fail here because the field was just assigned from a
                        // non-null surface.
                        controller?.setSurfaceTexture(surfaceTexture!!)
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture?,
                    width: Int,
                    height: Int
                ) {

                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
                    surfaceTexture = null
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
                    if (waitingFirstFrame) {
                        findViewById<TextureView>(R.id.class_video_texture_view).alpha = 1F
                        waitingFirstFrame = false
                    }
                }

            }
        findViewById<TextureView>(R.id.class_video_texture_view).setOnClickListener {
            // 空点击事件，拦截课件区域的点击
        }
        findViewById<TextView>(R.id.tv_fail_refresh_video).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                controller?.play()
            }
        })
    }

    override fun setController(controller: INPYCourseWareVideoController) {
        this.controller = controller
    }

    override fun show() {
        // Posting queues the change on the view's message queue, so it runs later on the UI thread
        // rather than inside the caller.
        post {
            visibility = VISIBLE
            setMuted(true)
        }

    }

    override fun hide() {
        post {
            setMuted(false)
            visibility = INVISIBLE
        }

    }

    override fun isSurfaceReady(): Boolean {
        // Readiness is judged only by visibility, not by whether a SurfaceTexture exists.
        return visibility == VISIBLE
    }

    override fun setMuted(isMuted: Boolean) {
        // Every call hides the error page; muted mode starts loading and keeps the texture laid
        // out but fully transparent until a frame restores alpha.
        findViewById<RelativeLayout>(R.id.rl_courseWare_video_error_page).visibility = GONE
        if (isMuted) {
            findViewById<RoomLoadingView>(R.id.courseWare_video_loading)?.startLoading()
            findViewById<TextureView>(R.id.class_video_texture_view)?.visibility = VISIBLE
            findViewById<TextureView>(R.id.class_video_texture_view)?.alpha = 0F
        } else {
            findViewById<RoomLoadingView>(R.id.courseWare_video_loading)?.hide()
        }
    }

    override fun setVisible(isVisible: Boolean) {
        findViewById<RoomLoadingView>(R.id.courseWare_video_loading)?.hide()

        if (isVisible) {
            findViewById<RelativeLayout>(R.id.rl_courseWare_video_error_page).visibility = VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_courseWare_video_error_page).visibility = GONE
        }
    }

    override fun getSurface(): Surface? {
        return surfaceTexture?.let {
            // Each call creates a new Surface over the same texture.
            Surface(it)
        }
    }

    override fun release() {
        waitingFirstFrame = true
    }

}
