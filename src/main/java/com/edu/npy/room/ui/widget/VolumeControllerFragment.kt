/*
 * Hosts a slide-in panel with two vertical seek bars that set the system voice-call stream
 * (teacher) and music stream (animator) volumes. On view creation it turns saved volume ratios
 * into stream indices, writes them to AudioManager and mirrors them into seek bar progress on a
 * 0–100 scale. Seek bar changes flow back through adjustStreamVolume into the streams and into
 * teacherVolume and animatorVolume, which onResume re-applies. openControlPage and
 * closeControlPage animate the panel and guard each other with isOpening, isClosing and isOpened,
 * and the current stream ratios are saved again when the panel closes or the view is destroyed.
 */
package com.edu.npy.room.ui.widget

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.ToastUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.base.utils.DeviceUtils
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.GetCourseWareFail
import com.edu.npy.room.R
import com.edu.npy.room.listener.VolumeListener
import com.edu.npy.room.live.di.VolumeControllerFragmentInjector
import com.edu.npy.room.util.VolumeUtils
import com.edu.npy.room.viewmodel.VolumeControlViewModel
import com.dalridex.live.settings_api.NpySettingsDelegate
import javax.inject.Inject

class VolumeControllerFragment : Fragment() {

    /**
     * Set by the injector in onAttach; the lazy viewModel reads it, so injection must happen
     * before initViews runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VolumeControlViewModel>

    /**
     * isOpening and isClosing are true only while a slide animation runs; isOpened holds from the
     * end of the open animation to the end of the close animation. Both page methods return early
     * based on these.
     */
    private var isOpening = false
    private var isClosing = false
    private var isOpened = false
    /**
     * Stream maximum indices, 0 when no AudioManager could be obtained; every index/progress
     * conversion scales by these.
     */
    private val maxCallVolume: Int
    private val maxMediaVolume: Int
    /**
     * Last stream indices the fragment applied or read, for the voice-call (teacher) and music
     * (animator) streams; onResume writes them back to the system.
     */
    private var teacherVolume = 0
    private var animatorVolume = 0

    /**
     * Optional callbacks set by the host through the setters below; each is invoked only if set.
     */
    private var onShowBlock: (() -> Unit)? = null
    private var onDismissBlock: (() -> Unit)? = null
    private var onPanelTouch: (() -> Unit)? = null
    private var onPanelClick: (() -> Unit)? = null

    private var teacherVolumeListener: VolumeListener? = null
    private var animatorVolumeListener: VolumeListener? = null

    /**
     * Created on first access in initViews, after onAttach has injected viewModelFactory.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(VolumeControlViewModel::class.java)
    }

    /**
     * Property initializers and the init block run in declaration order, so these defaults are
     * ready before onViewCreated reads them.
     */
    private val defaultCallVolume = getDefaultCallVolume()
    private val defaultMediaVolume = getDefaultMediaVolume()

    private val audioManager: AudioManager?
    private val minCallIndex: Int
    private val minMediaIndex: Int

    init {
        // Null when the app context is missing or the service is not an AudioManager; every later
        // use goes through a safe call.
        audioManager = ClassroomConfig.instance.appContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        maxCallVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) ?: 0 //通话音量最大音量
        maxMediaVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0 //直播音量最大音量
        // Minimum indices from the clamped minimum ratios, e.g. 0.2 × 15 = 3.
        minCallIndex = (getMinCallVolume() * maxCallVolume).toInt()
        minMediaIndex = (getMinMediaVolume() * maxMediaVolume).toInt()
    }

    companion object {
        fun create(): VolumeControllerFragment = VolumeControllerFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.npy_volume_controller, container, false)
    }

    override fun onResume() {
        // Puts back the stored indices when a stream differs, so a volume changed while the
        // fragment was not resumed is replaced by the values last set here.
        super.onResume()
        audioManager?.run {
            if (teacherVolume != getStreamVolume(AudioManager.STREAM_VOICE_CALL)) {
                setStreamVolume(AudioManager.STREAM_VOICE_CALL, teacherVolume, 0)
            }
            if (animatorVolume != getStreamVolume(AudioManager.STREAM_MUSIC)) {
                setStreamVolume(AudioManager.STREAM_MUSIC, animatorVolume, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads saved ratios through VolumeUtils, passing the settings defaults as fallback
        // values.
        val callVolume = VolumeUtils.getCallVolume(ClassroomConfig.instance.appContext, defaultCallVolume)
        val mediaVolume = VolumeUtils.getVolume(ClassroomConfig.instance.appContext, defaultMediaVolume)
        // Ratio to stream index, rounded to nearest: 0.8 × 7 + 0.5 = 6.1, giving index 6.
        val callIndex = (callVolume * maxCallVolume + 0.5f).toInt()
        val mediaIndex = (mediaVolume * maxMediaVolume + 0.5f).toInt()

        audioManager?.run {
            setStreamVolume(AudioManager.STREAM_VOICE_CALL, callIndex, 0)
            setStreamVolume(AudioManager.STREAM_MUSIC, mediaIndex, 0)
            // Reads the indices back after setting them, so the fields hold what the system
            // accepted rather than the computed values.
            teacherVolume = getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            animatorVolume = getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        // initViews needs teacherVolume and animatorVolume already set, since it converts them
        // into seek bar progress.
        initViews()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Populates viewModelFactory; in the fragment lifecycle this runs before onCreateView and
        // onViewCreated.
        ComponentFinder.findComponent(VolumeControllerFragmentInjector::class.java, this).inject(this)
    }

    /**
     * Configures both seek bars, ties them to the stream volumes and the indicator images, and
     * registers the view model observers and the dismiss clicks.
     */
    private fun initViews() {
        // A touch or click anywhere on the panel is passed on (the room keeps the panel open).
        view?.setOnTouchListener { _, _ ->
            onPanelTouch?.invoke()
            // Returning false leaves the touch unconsumed, so the view's click handling still
            // runs.
            false
        }
        view?.setOnClickListener { onPanelClick?.invoke() }
        if (view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar) != null) {
            view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.isEnabled = true
            // max must be set to 100 before the progress line, because teacherVolumeToProgress
            // scales by the seek bar's current max.
            view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.max = 100
            // Example: index 6 of 7 gives 6 / 7 × 100 + 0.5 = 86.2, so progress 86.
            view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.progress = teacherVolumeToProgress(teacherVolume)
        }
        if (view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar) != null) {
            view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.isEnabled = true
            view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.max = 100
            view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.progress = animatorVolumeToProgress(animatorVolume)
        }

        // Lower bounds come from the clamped minimum ratios, so they are at least 20.
        view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.minProgressValue = getMinAnimatorProgress()
        view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.minProgressValue = getMinTeacherProgress()

        viewModel.keynotePage.observe(viewLifecycleOwner, Observer {
            // An empty URL list becomes null, so get(0) is never called on it; a missing page,
            // info or list also yields null.
            val cocosUrl = it?.cocosInfo?.cocos_urls?.let {
                if (it.isEmpty()) null else it
            }?.get(0)

            // Without a first cocos URL the animator section is hidden; with one it is shown
            // again.
            if (cocosUrl.isNullOrEmpty()) {
                collapseLayouts()
            } else {
                expandLayouts()
            }
        })

        viewModel.prepareState.observe(viewLifecycleOwner, Observer {
            // This failed prepare state also hides the animator section; other states leave the
            // layout unchanged.
            if (it == GetCourseWareFail(7)) {
                collapseLayouts()
            }
        })

        // 教室音量
        view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags and for programmatic progress changes such as those in
            // openControlPage and handleVolumeKey, so every change reaches the stream.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val layoutParams = view?.findViewById<ImageView>(R.id.animatorProgressLayout)?.layoutParams as? ConstraintLayout.LayoutParams
                view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.run {
                    if (layoutParams != null) {
                        // Indicator position: progress 49 becomes 50, on a 400 px bar the height
                        // is 200, and subtracting an indicator width of 40 gives a bottom margin
                        // of 160. progress + 1 is capped at 100.
                        val pro = Math.min(progress + 1, 100)
                        val height = pro * view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)!!.height / 100
                        layoutParams.bottomMargin = height - view?.findViewById<ImageView>(R.id.animatorProgressLayout)!!.width
                    }
                    view?.findViewById<ImageView>(R.id.animatorProgressLayout)?.layoutParams = layoutParams

                    // The external listener sees the change before the stream is adjusted.
                    animatorVolumeListener?.run {
                        onProgressChanged(seekBar, progress, fromUser)
                    }

                    // Writes the music stream and updates animatorVolume.
                    adjustStreamVolume(view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)!!, progress, AudioManager.STREAM_MUSIC)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                animatorVolumeListener?.run {
                    onStartTrackingTouch(seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                animatorVolumeListener?.run {
                    onStopTrackingTouch(seekBar)
                }
            }
        })

        // Repositions the indicator with the value VerticalSeekBar passes, using the same formula,
        // without touching the stream or the listener.
        view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.setProgressListener {
            val layoutParams = view?.findViewById<ImageView>(R.id.animatorProgressLayout)?.layoutParams as? ConstraintLayout.LayoutParams
            view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.run {
                val pro = Math.min(it + 1, 100)
                val height = pro * view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)!!.height / 100
                layoutParams?.bottomMargin = height - view?.findViewById<ImageView>(R.id.animatorProgressLayout)!!.width
                view?.findViewById<ImageView>(R.id.animatorProgressLayout)?.layoutParams = layoutParams
            }
        }

        // 老师音量
        view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Same flow as the animator bar, but for the voice-call stream and teacherVolume.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val layoutParams = view?.findViewById<ImageView>(R.id.teacherProgressLayout)?.layoutParams as? ConstraintLayout.LayoutParams
                view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.run {
                    if (layoutParams != null) {
                        val pro = Math.min(progress + 1, 100)
                        val height = pro * view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.height / 100
                        layoutParams.bottomMargin = height - view?.findViewById<ImageView>(R.id.teacherProgressLayout)!!.width
                    }
                    view?.findViewById<ImageView>(R.id.teacherProgressLayout)?.layoutParams = layoutParams

                    teacherVolumeListener?.run {
                        onProgressChanged(seekBar, progress, fromUser)
                    }
                    adjustStreamVolume(view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!, progress, AudioManager.STREAM_VOICE_CALL)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                teacherVolumeListener?.run {
                    onStartTrackingTouch(seekBar)
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                teacherVolumeListener?.run {
                    onStopTrackingTouch(seekBar)
                }
            }
        })

        // Indicator-only update for the teacher bar, matching the animator block above.
        view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.setProgressListener {
            val layoutParams = view?.findViewById<ImageView>(R.id.teacherProgressLayout)?.layoutParams as ConstraintLayout.LayoutParams
            val pro = Math.min(it + 1, 100)
            val height = pro * view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.height / 100
            layoutParams.bottomMargin = height - view?.findViewById<ImageView>(R.id.teacherProgressLayout)!!.width
            view?.findViewById<ImageView>(R.id.teacherProgressLayout)?.layoutParams = layoutParams
        }

        // dismiss
        view?.findViewById<LinearLayout>(R.id.emptyLayout)?.setOnClickListener {
            // Closes with animation; closeControlPage ignores the click unless the panel is fully
            // open.
            closeControlPage()
        }

        view?.findViewById<LinearLayout>(R.id.volumeControlDialog)?.setOnClickListener {
            // Only hands control to the host's dismiss callback; no animation or flag change
            // happens here.
            onDismissBlock?.invoke()
        }
    }

    /**
     * Shows the animator section and removes the teacher section's padding; collapseLayouts does
     * the reverse.
     */
    fun expandLayouts() {
        //老师视图
        view?.findViewById<ConstraintLayout>(R.id.teacherVolumeLayout)?.run {
            setPadding(0, 0, 0, 0)
        }
        view?.findViewById<ConstraintLayout>(R.id.animatorVolumeLayout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the animator section with GONE so it takes no space, and pads the teacher section
     * horizontally by teacher_volume_layout_padding.
     */
    fun collapseLayouts() {
        //老师视图
        view?.findViewById<ConstraintLayout>(R.id.teacherVolumeLayout)?.run {
            setPadding(this@VolumeControllerFragment.resources.getDimensionPixelOffset(R.dimen.teacher_volume_layout_padding), 0, this@VolumeControllerFragment.resources.getDimensionPixelOffset(R.dimen.teacher_volume_layout_padding), 0)
        }
        view?.findViewById<ConstraintLayout>(R.id.animatorVolumeLayout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    fun setTeacherVolumeListener(listener: VolumeListener) {
        teacherVolumeListener = listener
    }

    fun setAnimatorVolumeListener(listener: VolumeListener) {
        animatorVolumeListener = listener
    }

    fun setOnShowBlock(block: () -> Unit) {
        onShowBlock = block
    }

    fun setOnDismissBlock(block: () -> Unit) {
        onDismissBlock = block
    }

    fun setOnPanelTouch(block: () -> Unit) {
        onPanelTouch = block
    }

    fun setOnPanelClick(block: () -> Unit) {
        onPanelClick = block
    }

    /**
     * Syncs the bars to the stored indices, places the indicators, calls onShowBlock and slides
     * the panel in from the right.
     */
    fun openControlPage() {
        if (isOpening) {
            return
        }

        if (isOpened) { // 已经展开过
            return
        }

        view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)?.run {
            this?.let {
                // Clamped into [min progress, 100]. Setting progress fires onProgressChanged when
                // the value changes, so raising a too-low volume to the minimum also writes it to
                // the stream.
                it.progress = Math.max(Math.min(teacherVolumeToProgress(teacherVolume), 100), getMinTeacherProgress())
            }
        }

        view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)?.run {
            this?.let {
                it.progress = Math.max(Math.min(animatorVolumeToProgress(animatorVolume), 100), getMinAnimatorProgress())
            }
        }

        val teacherLayoutParams = view?.findViewById<ImageView>(R.id.teacherProgressLayout)?.layoutParams
                as? ConstraintLayout.LayoutParams
        // If the indicator's params are not ConstraintLayout params, the method stops here: no
        // onShowBlock and no animation.
        teacherLayoutParams ?: return
        // Same indicator formula as the seek bar listeners, using the progress just set.
        val teacherHeight = Math.min(view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.progress + 1, 100) * view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.height / 100
        teacherLayoutParams.bottomMargin = teacherHeight - view?.findViewById<ImageView>(R.id.teacherProgressLayout)!!.width
        view?.findViewById<ImageView>(R.id.teacherProgressLayout)?.layoutParams = teacherLayoutParams

        val layoutParams = view?.findViewById<ImageView>(R.id.animatorProgressLayout)?.layoutParams
                as? ConstraintLayout.LayoutParams
        layoutParams ?: return
        val height = Math.min(view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)!!.progress + 1, 100) * view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)!!.height / 100
        layoutParams.bottomMargin = height - view?.findViewById<ImageView>(R.id.animatorProgressLayout)!!.width
        view?.findViewById<ImageView>(R.id.animatorProgressLayout)?.layoutParams = layoutParams

        onShowBlock?.invoke()

        // Without an attached activity there is no window width to animate from, so the panel does
        // not move although onShowBlock has already run.
        if (activity == null) {
            return
        }
        val rootView = activity!!.window.decorView.rootView
        val rootWidth = rootView.width

        manyAnimator {
            onStart {
                // isOpening is set when the animation starts, not when start() is called, and
                // stays set until onEnd.
                isOpening = true
                view?.findViewById<LinearLayout>(R.id.volumeControlRoot)?.run {
                    background = this@VolumeControllerFragment.resources.getDrawable(R.color.color_volume_background)
                }

                view?.findViewById<LinearLayout>(R.id.volumeControlRoot)?.run {
                    visibility = View.VISIBLE
                }
            }

            together {
                mv {
                    targets(listOf(requireView().findViewById<LinearLayout>(R.id.volumeControlPage)))
                    // Starts one full window width to the right and slides to its laid-out
                    // position over 350 ms.
                    translationX(floatArrayOf(rootWidth.toFloat(), 0f))
                    interpolator(PathInterpolator(0.25f, 0.1f, 0.25f, 1f))
                    duration(350)
                }
            }

            onEnd {
                isOpening = false
                // Only from here can closeControlPage proceed.
                isOpened = true
            }
        }.start()
    }

    /**
     * Slides the panel out to the right; allowed only when fully opened and no animation is
     * running.
     */
    fun closeControlPage() {
        if (isOpening) {
            return
        }

        if (isClosing) {
            return
        }

        if (!isOpened) { // 未展开，无法关闭
            return
        }

        if (activity == null) {
            return
        }
        val rootView = activity!!.window.decorView.rootView
        val rootWidth = rootView.width

        manyAnimator {
            onStart {
                isClosing = true
                view?.findViewById<LinearLayout>(R.id.volumeControlRoot)?.run {
                    // The background set on opening is removed as soon as the slide starts.
                    setBackgroundResource(0)
                }
            }

            together {
                mv {
                    targets(listOf(requireView().findViewById<LinearLayout>(R.id.volumeControlPage)))
                    translationX(floatArrayOf(0f, rootWidth.toFloat()))
                    interpolator(PathInterpolator(0.25f, 0.1f, 0.25f, 1f))
                    duration(350)
                }
            }

            onEnd {
                view?.findViewById<LinearLayout>(R.id.volumeControlRoot)?.run {
                    if (this.visibility == View.VISIBLE) {
                        visibility = View.GONE
                    }

                    // Saves the current ratios only if the root view is still found, since the
                    // call sits inside its run block.
                    persistVolumes()
                }

                isClosing = false
                // Flags are reset only after the slide ends, so a new open waits for the close to
                // finish.
                isOpened = false
            }
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Saves the system ratios whenever the view goes away, so the next onViewCreated restores
        // them.
        persistVolumes()
    }

    /**
     * Maps progress to a stream index by truncation and records it: progress 86 of 100 on a max of
     * 7 gives 6.02, so index 6.
     */
    fun adjustStreamVolume(progressBar: AppCompatSeekBar, progress: Int, stream: Int) {
        // Without an AudioManager nothing is set or recorded.
        val streamMaxVolume = audioManager?.getStreamMaxVolume(stream) ?: return
        try {
            var volume = (progress.toFloat() / progressBar.getMax() * streamMaxVolume).toInt()
            audioManager?.setStreamVolume(stream, volume, 0)

            if (stream == AudioManager.STREAM_MUSIC) {
                animatorVolume = volume
                // On devices DeviceUtils.isHuawei reports, changing one stream also re-sets the
                // other; a music change re-applies teacherVolume to the voice-call stream.
                if (DeviceUtils.isHuawei()) {
                    audioManager?.setStreamVolume(AudioManager.STREAM_VOICE_CALL, teacherVolume, 0)
                }
            } else {
                teacherVolume = volume
                if (DeviceUtils.isHuawei()) {
                    audioManager?.let {
                        // After a voice-call change, the music stream is written at animatorVolume
                        // + 1 and then at animatorVolume - 1.
                        it.setStreamVolume(AudioManager.STREAM_MUSIC, animatorVolume + 1, 0)
                        it.setStreamVolume(AudioManager.STREAM_MUSIC, animatorVolume - 1, 0)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while setting a volume is caught and reported in a toast
            // instead of propagating.
            ToastUtils.showToast(context, "此时未授权音量权限，无法调节音量")
        }
    }

    /**
     * Steps the teacher bar by 100 / maxCallVolume (integer division, e.g. 100 / 7 = 14) and
     * clamps to [min progress, 100]; the bar's change listener then writes the stream. Other key
     * codes are ignored. A zero maxCallVolume or a missing view throws and ends in the toast.
     */
    fun handleVolumeKey(keyCode: Int) {
        try {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.progress = Math.min(view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.progress + (100 / maxCallVolume), 100)
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.progress = Math.max(view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.progress - (100 / maxCallVolume), getMinTeacherProgress())
            }
        } catch (e: Exception) {
            ToastUtils.showToast(context, "此时未授权音量权限，无法调节音量")
        }
    }

    private fun teacherVolumeToProgress(volume: Int): Int {
        // Rounds to nearest; needs the view and the seek bar, and scales by the bar's current max.
        return (volume.toFloat() / maxCallVolume * view?.findViewById<VerticalSeekBar>(R.id.teacherSeekBar)!!.max + 0.5f).toInt()
    }

    private fun animatorVolumeToProgress(volume: Int): Int {
        return (volume.toFloat() / maxMediaVolume * view?.findViewById<VerticalSeekBar>(R.id.animatorSeekBar)!!.max + 0.5f).toInt()
    }

    private fun getMinTeacherProgress(): Int {
        // A ratio of 0.25 gives a minimum progress of 25.
        return (getMinCallVolume() * 100).toInt()
    }

    private fun getMinAnimatorProgress(): Int {
        return (getMinMediaVolume() * 100).toInt()
    }

    private fun getMinCallVolume(): Float {
        var callVolume = NpySettingsDelegate.roomSettings.min_call_volume
        // Settings below 0.2 are raised to 0.2, so the minimum ratio is at least 0.2.
        if (callVolume < 0.2f) {
            callVolume = 0.2f
        }
        return callVolume
    }

    private fun getMinMediaVolume(): Float {
        var mediaVolume = NpySettingsDelegate.roomSettings.min_media_volume
        if (mediaVolume < 0.2f) {
            mediaVolume = 0.2f
        }
        return mediaVolume
    }

    private fun getDefaultCallVolume(): Float {
        var callVolume = NpySettingsDelegate.roomSettings.default_call_volume
        // Values under 0.3 are replaced by 0.8, not raised to 0.3: 0.1 gives 0.8, while 0.35 is
        // kept.
        if (callVolume < 0.3f) { // 默认为0.8f
            callVolume = 0.8f
        }
        return callVolume
    }

    private fun getDefaultMediaVolume(): Float {
        var mediaVolume = NpySettingsDelegate.roomSettings.default_media_volume
        // Same rule as the call default.
        if (mediaVolume < 0.3f) { // 默认为0.8f
            mediaVolume = 0.8f
        }
        return mediaVolume
    }

    /**
     * Reads the current stream ratios from the system rather than from the fields, so changes made
     * outside the fragment are saved too; onViewCreated reads them back.
     */
    private fun persistVolumes() {
        val mediaVolume = DeviceUtils.getMusicVolumeRatio(context)
        val callVolume = DeviceUtils.getPhoneVolumeRatio(context)

        VolumeUtils.saveVolume(context, mediaVolume)
        VolumeUtils.saveCallVolume(context, callVolume)
    }
}
