/*
 * Injects the factory on attach, then builds the view model in onViewCreated and observes five of
 * its LiveData: stage, click count, click progress, box state and star count. Stage changes go
 * through onStageChanged, which plays that stage's animations and, for the two score stages,
 * fetches records from the view model's envelopeManager. Every subscription goes into disposables,
 * which is cleared in onDestroyView, so no fetch result arrives after the view is gone. The
 * interpolators, the Lottie compositions, the star fields and the two players are public so that
 * code outside the class can drive the animations.
 */
package com.edu.npy.room.live.envelope

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.live.envelope.anim.boxShowAnim
import com.edu.npy.room.live.envelope.anim.cleanHandState
import com.edu.npy.room.live.envelope.anim.clickComboAnim
import com.edu.npy.room.live.envelope.anim.clickLightAnim
import com.edu.npy.room.live.envelope.anim.clickLightLowlevelSingle
import com.edu.npy.room.live.envelope.anim.grassShowAnim
import com.edu.npy.room.live.envelope.anim.hideGameGuideAnim
import com.edu.npy.room.live.envelope.anim.hideHandView
import com.edu.npy.room.live.envelope.anim.hideSelfCard
import com.edu.npy.room.live.envelope.anim.openBoxAnim
import com.edu.npy.room.live.envelope.anim.playBoxShakeAnim
import com.edu.npy.room.live.envelope.anim.playGameGuideAnim
import com.edu.npy.room.live.envelope.anim.playParticleAnim
import com.edu.npy.room.live.envelope.anim.resetGameViews
import com.edu.npy.room.live.envelope.anim.setBoxLottieToDefault
import com.edu.npy.room.live.envelope.anim.setBoxPivot
import com.edu.npy.room.live.envelope.anim.showViewAnim
import com.edu.npy.room.live.envelope.anim.startCountDown
import com.edu.npy.room.live.envelope.anim.startHandShowTimer
import com.edu.npy.room.live.envelope.di.EnvelopeFragmentInjector
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeBoxState
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeStageState
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel
import com.edu.npy.room.live.envelope.widget.HitProgressBar
import com.edu.npy.room.live.envelope.widget.RoundProgressBar
import com.edu.npy.room.live.stimulate.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The live class's envelope game (the treasure box): the rules, the countdown, the clicking stage
 * (each tap on the box is a click sent through the view model; enough clicks open the box), then
 * the student's own score card and the class's rank cards. The stage comes from the view model's
 * envelope state; the animations are the fragment's extensions under anim/.
 */
class EnvelopeFragment : Fragment() {

    /**
     * Set by inject in onAttach and first read in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EnvelopeViewModel>

    lateinit var viewModel: EnvelopeViewModel

    /**
     * A public getter over the fragment's own layoutInflater, for code outside the class.
     */
    val inflater: LayoutInflater
        get() = layoutInflater

    val linearInterpolator = LinearInterpolator()
    /**
     * The control points (0,0)-(0.58,1) give the standard ease-out curve, and the next line's
     * (0.25,0.1)-(0.25,1) gives the standard ease curve.
     */
    val easeOutInterpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
    val easeInterpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
    val overShootInterpolator = OvershootInterpolator()

    /** The box's closed and opening animations, loaded once from the assets. */
    var boxCloseComposition: LottieComposition? = null
    /**
     * Both stay null in low-level animation mode, because loading is skipped there. Loading is
     * asynchronous, so they can also still be null for a while after onViewCreated.
     */
    var boxOpenComposition: LottieComposition? = null

    /** A flying star's end scale and its way to the title star (see calTranslateParam). */
    var starScale = 0.6f
    var starTransX = 0f
    var starTransY = 0f

    /** The click's light and the particles, each a Lottie layout played in its container. */
    val clickLightLottie = LottieLayoutPlayer()
    val clickParticalLottie = LottieLayoutPlayer()

    /**
     * Replaced by each value from getStarNum and raised locally by incStarNum, so local increments
     * last only until the next value from the view model.
     */
    private var starCount = 0
    /**
     * clear, not dispose, is used in onDestroyView, so the same container can take subscriptions
     * again after the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the factory is set before any lifecycle step can use
        // it.
        ComponentFinder.findComponent(EnvelopeFragmentInjector::class.java, this).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.npy_envelope_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, not its view, so the same view model outlives a view recreation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EnvelopeViewModel::class.java)
        if (!viewModel.enableLowLevelAnim) {
            // Each composition is assigned only when its load task succeeds; a failed load leaves
            // it null.
            LottieCompositionFactory.fromAsset(context, "box/data.json").addListener { boxCloseComposition = it }
            LottieCompositionFactory.fromAsset(context, "boxOpen/data.json").addListener { boxOpenComposition = it }
        }
        // All taps anywhere on click_root go here; onBoxClicked drops the ones outside the
        // clicking stage.
        view.findViewById<View>(R.id.click_root)?.setOnClickListener { onBoxClicked() }
        view.findViewById<View>(R.id.iv_envelope_close)?.setOnClickListener { viewModel.exitGame() }
        viewModel.getEnvelopeState().observe(viewLifecycleOwner, Observer { onStageChanged(it) })
        // A null count plays the combo animation for 0, and the progress bar below treats null the
        // same way.
        viewModel.getEnvelopeClickNum().observe(viewLifecycleOwner, Observer { clickComboAnim(it ?: 0) })
        viewModel.getEnvelopeClickProcess().observe(viewLifecycleOwner, Observer {
            view.findViewById<HitProgressBar>(R.id.hit_progress_bar)?.setProgress(it ?: 0f)
        })
        // Any other box state, null included, resets the box Lottie to its default.
        viewModel.getEnvelopeBoxState().observe(viewLifecycleOwner, Observer {
            when (it) {
                EnvelopeBoxState.STATE_OPEN -> openBoxAnim()
                EnvelopeBoxState.STATE_OPEN_ERROR -> showErrorView(getString(R.string.envelope_no_self_data))
                else -> setBoxLottieToDefault()
            }
        })
        // The view model's count overwrites the local one, including stars that incStarNum added.
        viewModel.getStarNum().observe(viewLifecycleOwner, Observer {
            starCount = it ?: 0
            showStarNum()
        })
    }

    /**
     * Every named stage makes the root visible; only the else branch, which also takes null, hides
     * it.
     */
    private fun onStageChanged(state: EnvelopeStageState?) {
        val root = view ?: return
        when (state) {
            EnvelopeStageState.STATE_DISCRIPT -> {
                root.visibility = View.VISIBLE
                // Reset comes before the guide, so views left from an earlier game do not show
                // during the rules.
                resetGameViews()
                hideErrorView()
                grassShowAnim()
                boxShowAnim()
                playGameGuideAnim()
            }
            EnvelopeStageState.STATE_COUNTDOWN -> {
                root.visibility = View.VISIBLE
                hideGameGuideAnim()
                // The guide is hidden before the countdown starts.
                startCountDown(viewModel.getCountDownTime())
            }
            EnvelopeStageState.STATE_CLICK -> {
                root.visibility = View.VISIBLE
                // The pivot is set before the box becomes clickable, so the shakes from taps turn
                // around it.
                setBoxPivot()
                showViewAnim(root.findViewById(R.id.click_root))
                showViewAnim(root.findViewById(R.id.title_star_container))
                showViewAnim(root.findViewById(R.id.envelop_time_bar))
                // toInt drops any fraction of gameTotalTime.
                root.findViewById<RoundProgressBar>(R.id.envelop_time_bar)?.startCountDown(viewModel.getTimeDesc().gameTotalTime.toInt())
                // Its state is cleared by cleanHandState, both in the else branch and in
                // onDestroyView.
                startHandShowTimer()
                // the clicks so far go to the server every second while the student clicks
                viewModel.startRecieveTimer()
            }
            EnvelopeStageState.STATE_SCORE_SELF -> {
                root.visibility = View.VISIBLE
                hideGameViews()
                // The request is registered, so it is disposed with the view and showSelfRecord
                // never runs on a destroyed view. Any failure shows the self-record error instead.
                registerDisposable(viewModel.envelopeManager.getEnvelopeUserRecord(viewModel.envelopeId)
                    .applySchedulers()
                    .subscribe({ showSelfRecord(it.envelope_receive_info) }, { showSelfRecordError() }))
            }
            EnvelopeStageState.STATE_SCORE_OTHER -> {
                root.visibility = View.VISIBLE
                hideSelfCard()
                // The room id comes from ClassroomConfig, while the envelope id comes from the
                // view model. Like the self fetch, this is disposed with the view.
                registerDisposable(viewModel.envelopeManager.getEnvelopeBarrageList(
                    ClassroomConfig.get().roomId, viewModel.envelopeId, 0, 3)
                    .applySchedulers()
                    .subscribe({ showOtherRecord(it.envelope_receive_info_list) }, { showOtherRecordError() }))
            }
            else -> {
                // No game (or the student left it): nothing of the game stays on screen.
                cleanHandState()
                // The score and click roots are hidden too, so they do not reappear when a later
                // stage makes the root visible again.
                root.visibility = View.GONE
                root.findViewById<View>(R.id.click_root)?.visibility = View.GONE
                root.findViewById<View>(R.id.self_score_root)?.visibility = View.GONE
                root.findViewById<View>(R.id.other_score_root)?.visibility = View.GONE
                hideErrorView()
            }
        }
    }

    /** A tap on the box during the clicking stage: one click for the view model, and its effects. */
    private fun onBoxClicked() {
        // Taps outside the clicking stage, or taps once the box is open, send no click and play no
        // effect.
        if (viewModel.getEnvelopeState().value != EnvelopeStageState.STATE_CLICK || isBoxOpened()) return
        // The click is counted before any effect plays.
        viewModel.handleClick()
        hideHandView()
        playBoxShakeAnim()
        // Low-level mode plays a single light; otherwise a light plus particles.
        if (viewModel.enableLowLevelAnim) {
            clickLightLowlevelSingle()
        } else {
            clickLightAnim(0f, 0f)
            playParticleAnim()
        }
    }

    /**
     * A null box state counts as not opened.
     */
    fun isBoxOpened(): Boolean = viewModel.getEnvelopeBoxState().value == EnvelopeBoxState.STATE_OPEN

    /** Kept until the view goes, so timers of the animations stop with it. */
    fun registerDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** A star reached the title: the count there goes up. */
    fun incStarNum(num: Int = 1) {
        // Changes only the local count; the next value from getStarNum replaces it.
        starCount += num
        showStarNum()
    }

    private fun showStarNum() {
        // Does nothing once the view is gone.
        view?.findViewById<TextView>(R.id.tw_title_star_num)?.text = starCount.toString()
    }

    fun showErrorView(text: String) {
        view?.findViewById<TextView>(R.id.tw_envelope_error)?.run {
            // The text is set before the view is made visible, so stale text is never shown.
            this.text = text
            visibility = View.VISIBLE
        }
    }

    fun hideErrorView() {
        view?.findViewById<TextView>(R.id.tw_envelope_error)?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // view is still set while onDestroyView runs, so the time bar's timer can be stopped here.
        view?.findViewById<RoundProgressBar>(R.id.envelop_time_bar)?.stopTimer()
        cleanHandState()
        // Disposes the pending record fetches and every registered disposable, and keeps the
        // container usable for a new view.
        disposables.clear()
    }

    /**
     * Plays a layout holding one Lottie view in a container: inflated, added, played once and
     * removed when it ends.
     */
    class LottieLayoutPlayer {
        /**
         * Without a container nothing is inflated or played.
         */
        fun playAnim(layoutId: Int, x: Float, y: Float, container: ViewGroup?) {
            container ?: return
            val item = LayoutInflater.from(container.context).inflate(layoutId, container, false)
            // The Lottie view is either the inflated root itself or a child with id
            // android.R.id.icon.
            val lottie = item as? LottieAnimationView ?: item.findViewById<LottieAnimationView?>(android.R.id.icon)
            item.translationX = x
            item.translationY = y
            container.addView(item)
            // A layout with no Lottie view is removed at once, so nothing is left behind in the
            // container.
            if (lottie == null) {
                container.removeView(item)
                return
            }
            // Removal on end means each call adds one view that lasts only as long as its
            // animation; calls that overlap stack their views.
            lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(item)
                }
            })
            lottie.playAnimation()
        }
    }
}
