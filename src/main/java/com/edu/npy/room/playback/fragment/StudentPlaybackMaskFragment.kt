/*
 * Drives a playback overlay made of a play/pause button, a seek bar with a secondary (buffered)
 * bar, a time label and a bottom control bar that hides itself three seconds after the last
 * interaction. Dependencies are injected in onAttach, and the view model is built in
 * onViewCreated. The view model's LiveData observers push play state, duration, progress,
 * secondary position and time text into the views. Seek drags, button clicks, play-state changes
 * and onMaskTouch restart one shared hideRunnable with a 3000 ms delay, and keepControlsVisible
 * blocks toggling while a 250 ms show or hide animation runs.
 */
package com.edu.npy.room.playback.fragment

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.utils.ManyAnimator
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.R
import com.edu.npy.room.font.NpyFontManager
import com.edu.npy.room.playback.di.PlaybackMaskFragmentInjector
import com.edu.npy.room.ui.widget.NpyAnimPlayButton
import com.edu.npy.room.viewmodel.PlaybackMaskViewModel
import javax.inject.Inject

class StudentPlaybackMaskFragment : Fragment() {

    /**
     * Set in onAttach, before onViewCreated calls createViewModel, which reads this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PlaybackMaskViewModel>


    /**
     * Views that showTitleContainer makes visible; they stay empty until the first mutablePlaying
     * emission fills them with the bottom container.
     */
    var topViews: List<View> = emptyList()
    /**
     * Views that hideRunnable and toggleControls hide; they are filled by the same observer as
     * topViews.
     */
    var bottomViews: List<View> = emptyList()

    /**
     * The animation most recently started by show or hide; onDestroyView cancels it.
     */
    private var animController: ManyAnimator.Controller? = null

    /**
     * True from an animation's beforeStart until its onEnd, so toggleControls ignores taps during
     * those 250 ms.
     */
    private var keepControlsVisible = false


    private lateinit var viewModel: PlaybackMaskViewModel


    /**
     * Fades bottomViews out; it is posted with a 3000 ms delay, so the controls disappear three
     * seconds after the last reset.
     */
    private val hideRunnable = Runnable {
        hideTitleContainer(bottomViews, true)
    }

    /**
     * Scoped to this fragment, so the same instance is returned while the fragment's store lives,
     * and the factory is used only when none exists yet.
     */
    fun createViewModel(): PlaybackMaskViewModel {
        return ViewModelProviders.of(this, viewModelFactory)[PlaybackMaskViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.playback_mask_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the paused state without animation until the first play-state emission arrives.
        view.findViewById<NpyAnimPlayButton>(R.id.btn_playback_control_btn)
                .setPlayStatus(play = false, animate = false)

        // Must run before the listeners below, which reach the lateinit viewModel.
        bindViewModel()

        view.findViewById<AppCompatSeekBar>(R.id.progressBar)
            .setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                    // Gated on isSeeking(), which the tracking callbacks switch on and off, so
                    // only a user drag updates the label and keeps the controls up.
                    if (viewModel.isSeeking()) {
                        viewModel.updateTimeText(progress)
                        this@StudentPlaybackMaskFragment.view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.removeCallbacks(hideRunnable)
                        this@StudentPlaybackMaskFragment.view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.postDelayed(hideRunnable, 3000)
                    }
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                    viewModel.setSeeking(true)
                }

                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                    viewModel.setSeeking(false)
                    // Seeks once on release, not on every progress step; a null seek bar seeks to
                    // 0.
                    viewModel.seekTo(seekBar?.progress ?: 0)
                }
            })


        view.findViewById<FrameLayout>(R.id.playback_mask_touch_view)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Only the first touch of a gesture toggles the controls.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    toggleControls()
                }
                // Returning false leaves the event unconsumed by the listener, so the view's own
                // touch handling still runs.
                return false
            }
        })

        //播放器播放状态变更时对滚动条作出响应
        viewModel.playing?.observe(viewLifecycleOwner, object : Observer<Boolean> {
            // The seek bar accepts drags only while playing.
            override fun onChanged(b: Boolean) {
                val progressBar = requireView().findViewById<AppCompatSeekBar>(R.id.progressBar)
                progressBar.isEnabled = b
            }
        })
    }

    /**
     * Injection happens before super.onAttach so the factory is ready before any later lifecycle
     * step.
     */
    override fun onAttach(context: Context) {
        ComponentFinder
            .findComponent(PlaybackMaskFragmentInjector::class.java, this)
            .injectMaskFragment(this)
        super.onAttach(context)
    }

    override fun onStop() {
        super.onStop()

        // Paired with onIdle in onStart, so the view model is told when the fragment stops and
        // starts being visible.
        viewModel.beginSeek()

    }


    override fun onStart() {
        super.onStart()


        viewModel.onIdle()

    }


    private fun bindViewModel() {
        viewModel = createViewModel()
        // Each play-state change syncs the button, fills both view lists and restarts the
        // three-second hide countdown.
        viewModel.mutablePlaying.observe(viewLifecycleOwner, object : Observer<@JvmSuppressWildcards Boolean> {
            override fun onChanged(b: Boolean) {
                val startButton = requireView().findViewById<NpyAnimPlayButton>(R.id.btn_playback_control_btn)
                startButton.setPlayStatus(b)
                // Both lists point at the same bottom container, so showing and hiding act on one
                // view.
                topViews = listOf(requireView().findViewById<ConstraintLayout>(R.id.bottom_hide_container))
                bottomViews = listOf(requireView().findViewById<ConstraintLayout>(R.id.bottom_hide_container))
                view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.apply {
                    removeCallbacks(hideRunnable)
                    postDelayed(hideRunnable, 3000)
                }
            }
        })

        requireView().findViewById<TextView>(R.id.progressTv).apply {
            typeface = NpyFontManager.typefaceDin
        }

        requireView().findViewById<NpyAnimPlayButton>(R.id.btn_playback_control_btn)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        viewModel.togglePlayPause()
                        resetHideTimer()
                    }
                })


        // The stream's duration becomes the seek bar maximum, so progress values share its units.
        viewModel.mutableDuration.observe(viewLifecycleOwner, object : Observer<@JvmSuppressWildcards Int> {
            override fun onChanged(t: Int) {
                val progressBar = requireView().findViewById<AppCompatSeekBar>(R.id.progressBar)
                progressBar.max = t
            }
        })

        viewModel.mutableTimeText.observe(viewLifecycleOwner, object : Observer<@JvmSuppressWildcards String> {
            override fun onChanged(s: String) {
                // A label such as "01:20/05:00" becomes "01:20" in white, then " / 05:00" in the
                // label's own colour; text without a slash is shown as is, and parts after a
                // second slash are dropped.
                val split = s.split("/")
                if (split.size < 2) {
                    requireView().findViewById<TextView>(R.id.progressTv).apply { text = s }
                } else {
                    requireView().findViewById<TextView>(R.id.progressTv).apply {
                        text = Html.fromHtml("<font color=\'#FFFFFF\'>${split[0]}</font>" + " / " + split[1])
                    }
                }
            }
        })
        viewModel.mutableProgress.observe(viewLifecycleOwner, object : Observer<@JvmSuppressWildcards Int> {
            override fun onChanged(t: Int) {
                val progressBar = requireView().findViewById<AppCompatSeekBar>(R.id.progressBar)
                progressBar.progress = t
            }
        })
        // The seek position drives the secondary bar, drawn behind the main progress.
        viewModel.mutableSeekPosition.observe(viewLifecycleOwner, object : Observer<@JvmSuppressWildcards Int> {
            override fun onChanged(t: Int) {
                val progressBar = requireView().findViewById<AppCompatSeekBar>(R.id.progressBar)
                progressBar.secondaryProgress = t
            }
        })

        // Runs before any observer above fires, because LiveData delivers only once the view
        // lifecycle is started.
        topViews = emptyList()
    }

    private fun showTitleContainer(views: List<View>) {
        // Views are made visible before the 0-to-1 value runs over them, so the fade-in is seen.
        animController = manyAnimator() {
            beforeStart {
                keepControlsVisible = true
                views.forEach {
                    it.visibility = View.VISIBLE
                }
            }
            addStep {
                views(views)
                floatValue(0f, 1f)
                interpolator = LinearInterpolator()
                duration = 250
            }
            onEnd {
                keepControlsVisible = false
            }
        }.start()
    }

    /**
     * When animated is true, the views fade over 250 ms and then go GONE. When animated is false,
     * they are hidden at once.
     */
    private fun hideTitleContainer(views: List<View>, animated: Boolean) {
        if (animated) {
            animController = manyAnimator() {
                beforeStart {
                    keepControlsVisible = true
                }
                addStep {
                    views(views)
                    floatValue(1f, 0f)
                    interpolator = LinearInterpolator()
                    duration = 250
                }
                onEnd {
                    keepControlsVisible = false
                    // hideViews runs only after the fade ends, so the views stay visible while
                    // fading.
                    hideViews(views)
                }
            }.start()
        } else {
            hideViews(views)
        }
    }


    /**
     * A press shows the controls if they are hidden and restarts the countdown, a move cancels it
     * so the controls stay up while the finger drags, and a release or cancel posts it again.
     */
    fun onMaskTouch(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.apply {
                    removeCallbacks(hideRunnable)
                    postDelayed(hideRunnable, 3000)
                    // Visibility is read from the bottom container, which is the only view the
                    // lists ever hold.
                    if (requireView().findViewById<ConstraintLayout>(R.id.bottom_hide_container).visibility != View.VISIBLE) {
                        showTitleContainer(topViews)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.apply {
                    removeCallbacks(hideRunnable)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.apply {
                    postDelayed(hideRunnable, 3000)
                }
            }
        }
    }

    /**
     * Called after a play/pause click, so the controls stay three seconds after it.
     */
    fun resetHideTimer() {
        view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.apply {
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 3000)
        }
    }


    fun toggleControls() {
        // A tap during a running show or hide animation is dropped, so a new animation cannot
        // start over it.
        if (keepControlsVisible) {
            return
        }
        view?.findViewById<ConstraintLayout>(R.id.bottom_hide_container)?.apply {
            // Any pending hide is cancelled first, so it cannot fire just after a manual toggle.
            removeCallbacks(hideRunnable)
            if (visibility == View.VISIBLE) {
                hideTitleContainer(bottomViews, true)
            } else {
                // When showing, the countdown starts at once, so the controls hide three seconds
                // later with no further touch.
                postDelayed(hideRunnable, 3000)
                showTitleContainer(topViews)
            }
        }
    }

    private fun hideViews(viewsNeedToHide: List<View>) {
        viewsNeedToHide.forEach {
            it.visibility = View.GONE
            // Alpha is reset to 1 after the fade, so the next show does not start from a
            // transparent view.
            it.alpha = 1f
        }
    }

    override fun onDestroyView() {
        // The runnable is posted on both views in different paths, so it is removed from both;
        // this runs before super.onDestroyView, while the view is still reachable.
        view?.findViewById<ConstraintLayout>(R.id.maskRootView)?.removeCallbacks(hideRunnable)
        view?.findViewById<ConstraintLayout>(R.id.bottom_hide_container)?.removeCallbacks(hideRunnable)
        animController?.cancel()
        animController = null
        super.onDestroyView()
    }


    companion object
}
