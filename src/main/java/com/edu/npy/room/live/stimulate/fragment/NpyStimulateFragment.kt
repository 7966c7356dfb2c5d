/*
 * Plays a star reward: each star trigger from the view model shows a lottie star labelled with the
 * per-trigger count, fades it, then flies one star view per earned star toward a target view
 * supplied through setStarViewFunc. Each arrival counts one star into StimulateProvider. starCombo
 * gathers stars while the lottie plays. triggerEndAnim moves them into starAddNum and inflates
 * that many star views, and each finished flight takes one back out. Injection in onAttach must
 * precede onViewCreated, which builds the view model before initView observes it. Pausing stops
 * counting, and resuming discards every pending star.
 */
package com.edu.npy.room.live.stimulate.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.utils.ManyAnimator
import com.edu.classroom.base.ui.utils.Par
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.live.stimulate.R
import com.edu.npy.room.live.stimulate.anim.startSingleStarAnimLowlevel
import com.edu.npy.room.live.stimulate.api.StimulateProvider
import com.edu.npy.room.live.stimulate.di.NpyStimulateFragmentInjector
import com.edu.npy.room.live.stimulate.log.NpyStimulateLog
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class NpyStimulateFragment : Fragment() {

    private lateinit var viewModel: NpyStimulateViewModel
    lateinit var inflater: LayoutInflater

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NpyStimulateViewModel>
    val pathInterpolator =
        PathInterpolator(0.42f, 0.0f, 1.00f, 1.00f) // 匀加速函数，让星星有加速度的感觉
    val lineInterpolator = LinearInterpolator()
    /**
     * Delays the start of the flight by 160 ms after the fade ends. It is disposed on a new
     * trigger, on each triggerEndAnim call and in onDestroyView, so a stale flight never starts.
     */
    var endAnimTimer: Disposable? = null
    /**
     * Fade-out controller built by triggerEndAnim. A trigger that arrives while it runs cancels it
     * and restores the lottie alpha.
     */
    var lottieHideAnim: ManyAnimator.Controller? = null
    var starScale = 0.25f //终点的星星和起点的星星比例
    /**
     * starTransX and starTransY are the pixel offsets from the centre of iv_stimulate_star to the
     * centre of the target view, recomputed by calTranslateParam before every flight.
     */
    var starTransX = 0
    var starTransY = 0
    /**
     * Stars shown by the current lottie run that have not yet been handed to the flight stage.
     */
    var starCombo = AtomicInteger(0)
    var nowPlayCombo: Int = 1
    /**
     * Stars scheduled to fly but not yet counted. Each onAnimationEnd call that runs while not
     * paused takes one.
     */
    var starAddNum = 0
    /**
     * Supplies the view stars fly to. The default returns null, which makes every trigger skip the
     * animation.
     */
    var getStarViewFunc: () -> View? = { null }

    /**
     * Image asset names inside the lottie composition that changeStarPic replaces: NAME1 gets the
     * first digit, NAME2 the second digit, and X the multiplication sign or a blank.
     */
    companion object {
        val COMBO_RES_X = "image_2"
        val COMBO_RES_NAME1 = "image_1"
        val COMBO_RES_NAME2 = "image_0"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.npy_stimulate_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentFinder.findComponent(NpyStimulateFragmentInjector::class.java, this)
            .inject(this)
    }

    /**
     * The view model must exist before initView observes it, and the inflater is used later by
     * triggerEndAnim to add star views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        inflater = LayoutInflater.from(activity)
        initView()
    }

    fun createViewModel(): NpyStimulateViewModel {
        return ViewModelProviders.of(this, viewModelFactory)
            .get(NpyStimulateViewModel::class.java)
    }

    /**
     * Runs once per finished flight, or directly when no target view exists. Example: starAddNum 3
     * and three flights give three incStarNum(1) calls and end at 0. A call made while paused
     * counts nothing and leaves starAddNum unchanged.
     */
    fun onAnimationEnd() {
        if (!viewModel.appPaused) {
            if (starAddNum > 0) {
                starAddNum -= 1
                StimulateProvider.incStarNum(1)
                NpyStimulateLog.onSitmulateAnimEnd("default", starAddNum)
            }
        }
    }

    fun setStarViewFunc(func: () -> View?) {
        getStarViewFunc = func
    }

    override fun onPause() {
        super.onPause()
        viewModel.appPaused = true
    }

    /**
     * Clearing both counters here drops stars that were pending when the fragment paused, so they
     * are never counted after resuming.
     */
    override fun onResume() {
        super.onResume()
        viewModel.appPaused = false
        starCombo.set(0)
        starAddNum = 0
    }

    fun initView() {
        // addNum is the star count of one trigger. Without a target view no animation runs, and
        // onAnimationEnd can then only count a star left over from an earlier round.
        viewModel.getStarTrigger.observe(viewLifecycleOwner, Observer { addNum ->
            if (getStarViewFunc.invoke() != null) {
                if (viewModel.getEnableLowLevelAnim()) {
                    startSingleStarAnimLowlevel(addNum)
                } else {
                    startSingleStarAnim(addNum)
                }
            } else {
                onAnimationEnd()
            }
        })

        val location = IntArray(2)
        view?.findViewById<View>(R.id.iv_stimulate_star)?.getLocationOnScreen(location)
    }

    /**
     * Starts at -2 so the first trigger never matches it and always sets the digit images.
     */
    var lastStarNum: Int = -2

    /**
     * Three cases. If the lottie is playing and the count repeats, the count joins the combo and
     * the lottie restarts from frame 0 with its listeners kept. If the lottie is playing with a
     * different count, it is cancelled and restarted with new images. If the lottie has stopped, a
     * running fade is cancelled first. Example: triggers 2 then 2 within one run leave starCombo
     * at 4.
     */
    fun startSingleStarAnim(newStarNum: Int = 1) {
        if (view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.isAnimating() == true) {
            lottieHideAnim?.cancel()
            endAnimTimer?.dispose()
            view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.alpha = 1f
            view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.frame = 0
            // When isAnimating() is true and the count matches the previous one, the running lottie is kept.
            // The count only adds to the combo and the sound replays. triggerEndAnim later
            // collects the whole combo.
            if (newStarNum == lastStarNum) {
                starCombo.getAndAdd(newStarNum)
                SoundPool.getInstance().playCached(R.raw.star_out)
                NpyStimulateLog.onSitmulateAnimStart("combo", starCombo.get())
                return
            } else {
                view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.cancelAnimation()
            }
        } else {
            //异常处理
            if (lottieHideAnim?.isRunning() == true) {
                lottieHideAnim?.cancel()
                endAnimTimer?.dispose()
                view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.alpha = 1f
            }
        }

        // The combo grows by the trigger count, but the images show newStarNum, not the combo
        // total.
        starCombo.getAndAdd(newStarNum)
        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.visibility = View.VISIBLE
        if (newStarNum != lastStarNum) {
            changeStarPic(newStarNum) //切图
        }
        lastStarNum = newStarNum
        startLottie()
    }

    /**
     * endAnimTriggered is local to one run, so whichever comes first, the end of the animation or
     * frame 120, calls triggerEndAnim, and it is called only once. Removing the old listeners
     * first stops an earlier run from triggering as well.
     */
    fun startLottie() {
        var endAnimTriggered = false
        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.removeAllAnimatorListeners()
        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.removeAllUpdateListeners()
        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator?) {
                NpyStimulateLog.onSitmulateAnimStart("default", starCombo.get())
                view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.visibility = View.VISIBLE
                SoundPool.getInstance().playCached(R.raw.star_out)
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!endAnimTriggered) {
                    endAnimTriggered = true
                    triggerEndAnim("amin-end")
                }
            }
        })

        // 播放到第 120 帧时提前收尾
        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.addAnimatorUpdateListener { valueAnimator ->
            if (!endAnimTriggered && view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.frame == 120) {
                endAnimTriggered = true
                triggerEndAnim("frame120")
            }
        }
        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.progress = 0f
        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.playAnimation()
    }

    /**
     * Picks digit images from the count. 1 shows no number. 7 shows "7", a blank and "x". 42 shows
     * "4", "2" and "x". 100 or more shows blanks, like 1. 0 takes the "0" image. Any failure to
     * load is swallowed, so the images from before stay in place.
     */
    fun changeStarPic(num: Int) {
        try {
            val lottie = view?.findViewById<LottieAnimationView>(R.id.lottie_star)
            val am = context?.assets
            if (lottie == null || am == null) return
            when {
                num == 1 -> {
                    lottie.updateBitmap(COMBO_RES_NAME1, getBitmapFromAssets(am, -1))
                    lottie.updateBitmap(COMBO_RES_NAME2, getBitmapFromAssets(am, -1))
                    lottie.updateBitmap(COMBO_RES_X, getBitmapFromAssets(am, "blank"))
                }
                num < 10 -> {
                    lottie.updateBitmap(COMBO_RES_NAME1, getBitmapFromAssets(am, num))
                    lottie.updateBitmap(COMBO_RES_NAME2, getBitmapFromAssets(am, -1))
                    lottie.updateBitmap(COMBO_RES_X, getBitmapFromAssets(am, "x"))
                }
                num < 100 -> {
                    lottie.updateBitmap(COMBO_RES_NAME1, getBitmapFromAssets(am, num / 10))
                    lottie.updateBitmap(COMBO_RES_NAME2, getBitmapFromAssets(am, num % 10))
                    lottie.updateBitmap(COMBO_RES_X, getBitmapFromAssets(am, "x"))
                }
                else -> {
                    lottie.updateBitmap(COMBO_RES_NAME1, getBitmapFromAssets(am, -1))
                    lottie.updateBitmap(COMBO_RES_NAME2, getBitmapFromAssets(am, -1))
                    lottie.updateBitmap(COMBO_RES_X, getBitmapFromAssets(am, "blank"))
                }
            }
        } catch (e: Throwable) {//防御一下，忽略切图时的异常
        }
    }

    /**
     * lottie 动画结束或播放到第 120 帧时触发收尾动画
     */
    fun triggerEndAnim(from: String) {
        // If two end triggers come within 160 ms, only the last one schedules a flight. That
        // flight still moves every star view already in the container.
        endAnimTimer?.dispose()
        // Adds the whole combo to the number of stars to fly and resets it to 0, so stars that
        // arrive after this point count toward the next round. The log therefore always receives 0
        // as the combo.
        val newStars = starCombo.getAndSet(0)
        starAddNum += newStars
        NpyStimulateLog.onSitmulateAnimHide(from, starCombo.get(), starAddNum)
        // On start, this shows iv_stimulate_star and adds the new star views. It then fades the
        // lottie from 1 to 0 over 100 ms. At the end it schedules the flight.
        lottieHideAnim = Par {
            together {
                onAnimationStart {
                    val flStarContainer = view?.findViewById<View>(R.id.iv_stimulate_star)
                    flStarContainer?.visibility = View.VISIBLE
                    //增加星星层数
                    val starContainer = view?.findViewById<ConstraintLayout>(R.id.stimulate_star_container)
                    starContainer?.run {
                        // One star view is inflated per new star; stars still pending have theirs.
                        // With no new star the range is empty and nothing is added.
                        for (i in 1..newStars) {
                            inflater.inflate(R.layout.single_star_layout, this) as ViewGroup
                        }
                    }
                }
                add {
                    targets(listOf(view?.findViewById<LottieAnimationView>(R.id.lottie_star)
                            ?: throw NullPointerException()))
                    alpha(1f, 0f)
                    setInterpolator(lineInterpolator)
                    duration(100)
                }
                onAnimationEnd {
                    // A trigger during the fade may have restarted the lottie, so it is hidden and
                    // reset only when it is idle.
                    if (view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.isAnimating() == false) {
                        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.visibility = View.INVISIBLE
                        view?.findViewById<LottieAnimationView>(R.id.lottie_star)?.alpha = 1f
                    }
                    endAnimTimer = Flowable.timer(160, TimeUnit.MILLISECONDS).applySchedulers().subscribe {
                        starFlyAnim()
                    }
                }
            }
        }
        lottieHideAnim?.start()
    }

    /**
     * Geometry is measured again just before flying, so layout changes since the trigger are
     * honoured. Children are handed out one at a time, 100 ms apart because of the sleep, and the
     * fly sound plays once per flight.
     */
    fun starFlyAnim() {
        calTranslateParam()
        val starImage = getStarViewFunc.invoke()
        view?.findViewById<ConstraintLayout>(R.id.stimulate_star_container)?.apply {
            //下面是单个播放
            Flowable.fromIterable(children.toList())
                    .doOnNext { SystemClock.sleep(100) }
                    .applySchedulers()
                    .subscribe { playSingleStarFlyAnim(starImage, it) }
            SoundPool.getInstance().playCached(R.raw.star_fly)
        }
    }

    /**
     * This runs in sequence. The star view shrinks to starScale while moving by the offsets over
     * 300 ms, and is then removed from the container. After that the target pulses 1 → 1.2 → 1
     * over 200 ms. When it finishes, one star is counted, even when either view is null. The
     * parameter view shadows the fragment's view, which is why the fragment's view is reached
     * through this@.
     */
    fun playSingleStarFlyAnim(starImage: View?, view: View?) {
        Par {
            sequence {
                if (view != null) {
                    together {
                        onAnimationStart { }
                        add {
                            targets(listOf(view))
                            scale(1f, starScale)
                            alignParentLeft(0f, starTransX.toFloat())
                            alignParentTop(0f, starTransY.toFloat())
                            setInterpolator(pathInterpolator)
                            duration(300)
                        }
                        onAnimationEnd {
                            this@NpyStimulateFragment.view?.findViewById<ConstraintLayout>(R.id.stimulate_star_container)?.run {
                                removeView(view)
                            }
                        }
                    }
                }
                if (starImage != null) {
                    together {
                        add {
                            targets(listOf(starImage))
                            scale(1f, 1.2f, 1f)
                            setInterpolator(lineInterpolator)
                            duration(200)
                        }
                    }
                }
            }
            onAnimationEnd { this@NpyStimulateFragment.onAnimationEnd() }
        }.start()
    }

    /**
     * Both centre coordinates add half the width, and a missing view or width falls back to 100.
     * Example: a source at (100,200) with width 200 has its centre at (200,300). A target at
     * (900,50) with width 50 has its centre at (925,75). That gives offsets (725,-225) and scale
     * 50/200 = 0.25.
     */
    fun calTranslateParam() {
        //计算相对坐标
        val screenLocation = getStarViewFunc.invoke()
        val screenPos = IntArray(2)
        screenLocation?.getLocationOnScreen(screenPos)
        val lottieLocation = IntArray(2)
        view?.findViewById<View>(R.id.iv_stimulate_star)?.getLocationOnScreen(lottieLocation)
        val lottieX = lottieLocation[0] + (view?.findViewById<View>(R.id.iv_stimulate_star)?.width ?: 100) / 2
        val lottieY = lottieLocation[1] + (view?.findViewById<View>(R.id.iv_stimulate_star)?.width ?: 100) / 2
        val screenX = screenPos[0] + (screenLocation?.width ?: 100) / 2
        val screenY = screenPos[1] + (screenLocation?.width ?: 100) / 2
        starTransX = screenX - lottieX
        starTransY = screenY - lottieY
        starScale = (screenLocation?.width?.toFloat() ?: 100f) / (view?.findViewById<View>(R.id.iv_stimulate_star)?.width?.toFloat() ?: 100f)
    }

    /**
     * Non-negative numbers map to "<num>.png" and negative ones to blank.png. The stream is closed
     * by use, and open errors propagate to changeStarPic's catch.
     */
    @Throws(IOException::class)
    private fun getBitmapFromAssets(am: AssetManager, num: Int): Bitmap {
        val numStr = if (num >= 0) num.toString() else "blank"
        val inputStream = am.open("star/images/$numStr.png")
        return inputStream.use { BitmapFactory.decodeStream(it) }
    }

    @Throws(IOException::class)
    private fun getBitmapFromAssets(am: AssetManager, name: String): Bitmap {
        val inputStream = am.open("star/images/$name.png")
        return inputStream.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Disposing here keeps a pending flight from running after the view is gone.
     */
    override fun onDestroyView() {
        endAnimTimer?.dispose()
        super.onDestroyView()
    }
}
