/*
 * Drives a text-answer panel on a classroom screen: it registers as a TextAnswerListener on the
 * injected ITextAnswerManager and turns each manager callback into visibility and text changes on
 * the inflated layout. Dependencies are injected in onAttach. The listener is added at the end of
 * onViewCreated and removed in onDestroyView, so callbacks are tied to the view's lifetime. The
 * panel switches between a timer with a button, a submitting spinner, and a my-answer area that
 * shows either the answer with its duration or an error line. The one piece of shared state,
 * myAnswerVisible, lets later refreshes reopen whichever of the button or the my-answer area was
 * last shown.
 */
package com.edu.npy.answer.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.R
import com.edu.npy.answer.ui.bean.MyAnswerState
import com.edu.npy.answer.ui.bean.SubmitClickerType
import com.edu.npy.answer.ui.di.NpyTextAnswerFragmentInjector
import com.edu.npy.answer.ui.listener.TextAnswerListener
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.viewmodel.NpyTextAnswerViewModel
import com.edu.room.base.widget.SimpleTextToast

import edu.drariza.common.ErrNo

import javax.inject.Inject

class NpyTextAnswerFragment : Fragment(), TextAnswerListener {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NpyTextAnswerViewModel>
    @Inject
    lateinit var manager: ITextAnswerManager
    /**
     * Created in onViewCreated from viewModelFactory; it is lateinit, so reading it before then
     * throws.
     */
    lateinit var viewModel: NpyTextAnswerViewModel
    /**
     * Written only by showMyAnswerLayout and hideMyAnswerLayout; showAnsweredState and
     * showAnswerState read it to restore the my-answer area instead of the button after a refresh.
     */
    private var myAnswerVisible = false

    /**
     * Built on first use with the activity the fragment has at that moment; later toasts reuse the
     * same instance.
     */
    private val simpleTextToast: SimpleTextToast by lazy {
        SimpleTextToast(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.npy_text_answer_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onViewCreated, because manager and viewModelFactory are
        // lateinit and are read there.
        ComponentFinder.findComponent(NpyTextAnswerFragmentInjector::class.java, this)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = initViewModel()
        setupErrorViews()
        applyButtonTypeface()
        // Registered last, so manager callbacks only arrive once the error views and button
        // typeface are set up. The matching removeListener is in onDestroyView.
        manager.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        manager.removeListener(this)
    }

    private fun applyButtonTypeface() {
        view?.findViewById<TextView?>(R.id.text_answer_btn)?.setTypeface(
            UiConfig.toast.fontSupport.getTypeface()
        )
    }

    /**
     * Wires the error row and the cancel icon once per created view. Taps on the error row reach
     * refreshAnswerList only while showErrorMessage has left the row clickable. The cancel icon
     * closes the my-answer area and brings back the button row.
     */
    private fun setupErrorViews() {
        view?.findViewById<TextView?>(R.id.my_answer_error_text)?.setTypeface(
            UiConfig.toast.fontSupport.getTypeface()
        )
        view?.findViewById<LinearLayout?>(R.id.my_text_answer_error_layout)
            ?.let { it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    manager.refreshAnswerList()
                }
            })
        }
        view?.findViewById<ImageView?>(R.id.my_text_answer_cancel_btn)
            ?.let { it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    hideMyAnswerLayout()
                    showButtonLayout()
                }
            })
        }
    }

    /**
     * Called by the manager to refresh the running clock; if the view is gone, the update is
     * dropped.
     */
    override fun updateTimer() {
        view?.findViewById<TextView?>(R.id.answer_timer_btn)?.let {
            // Elapsed time is now minus manager.getStartTime(). For example, startTime 1_000 and now
            // 66_000 pass 65_000 ms to getAnswerContent.
            val currentTime = RealTime.currentTimeMillis()
            it.text = manager.getAnswerContent(currentTime - manager.getStartTime()).toString()
        }
    }

    override fun resetTimer() {
        // A fixed literal shown before the first tick; it does not come from getAnswerContent.
        view?.findViewById<TextView?>(R.id.answer_timer_btn)?.let { it.text = "00:00" }
    }

    override fun resetCountdown() {
        // Writes 0 into the observable returned by observeAnswerCount, so its observers see the
        // reset.
        manager.observeAnswerCount().value = 0
    }

    override fun onReturnToQuestion() {
        showReturnToAnswer()
    }

    /** A new clicker brings the panel back, with its timer. */
    override fun onAnswerStart() {
        // Button row and my-answer area are hidden before the timer row is shown, so a new clicker
        // starts in timer mode; hideMyAnswerLayout also clears myAnswerVisible. Unlike the view?.
        // lookups, requireView throws if the view has already been destroyed.
        view?.visibility = View.VISIBLE
        hideButtonLayout()
        hideMyAnswerLayout()
        requireView().findViewById<LinearLayout>(R.id.text_answer_timer_layout)!!.visibility = View.VISIBLE
    }

    /** The answer's review (the clicker closed) takes the panel's place; its end brings it back. */
    override fun onReviewStart() {
        view?.visibility = View.GONE
    }

    override fun onReviewEnd() {
        view?.visibility = View.VISIBLE
    }

    override fun onSubmitTypeChanged(submitType: SubmitClickerType) {
        // Playback stops on every change of submit type; the toast that the teacher ended
        // answering appears only for the passive type.
        manager.stopPlayback()
        if (submitType === SubmitClickerType.SubmitTypePassive) {
            simpleTextToast.show("老师终止了作答")
        }
    }

    /**
     * Runs after a successful submit: the spinner goes off, the my-answer area and the button row
     * are hidden, the success form is prepared, and only then is the manager told to startAnswer.
     */
    override fun onSubmitFinished() {
        hideSubmittingAnim()
        hideMyAnswerLayout()
        hideButtonLayout()
        showMyAnswerSuccess()
        manager.startAnswer()
    }

    /**
     * Rebuilds the answered panel from manager data: the button text becomes the view-my-answer
     * label, and myAnswerVisible picks which of the my-answer area or the button row is shown.
     */
    override fun showAnsweredState() {
        hideSubmittingAnim()
        view?.findViewById<TextView?>(R.id.text_answer_btn)?.let {
            it.text = "查看我的答案"
        }
        if (myAnswerVisible) {
            showMyAnswerLayout()
            hideButtonLayout()
        } else {
            hideMyAnswerLayout()
            showButtonLayout()
        }
        view?.findViewById<TextView?>(R.id.my_text_answer)?.let {
            it.text = manager.getUserId()
        }
        // Only an empty, non-null value switches to the non-retryable unanswered line; null shows
        // no error line.
        manager.getUserId()?.let {
            if (it.isEmpty()) {
                showErrorMessage("未作答", false)
            }
        }
        view?.findViewById<TextView?>(R.id.my_text_answer_time)?.let {
            // A fixed duration rather than the live clock, for example start 1_000 and end 31_000
            // pass 30_000 ms to getAnswerContent.
            val currentTime = manager.getEndTime()
            it.text = manager.getAnswerContent(currentTime - manager.getStartTime())
        }
        // The timer row is made visible again only by onAnswerStart, the generic branch of
        // onSubmitError and showReturnToAnswer.
        requireView().findViewById<LinearLayout>(R.id.text_answer_timer_layout)!!.visibility = View.GONE
        // Replaces whatever listener the button row had, whether cleared by showSubmitting or set
        // to restart playback, with one that opens the my-answer area.
        view?.findViewById<LinearLayout?>(R.id.text_answer_btn_layout)
            ?.let { it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    showMyAnswerLayout()
                    hideButtonLayout()
                }
            })
        }
    }

    /**
     * The button row stays visible but loses its click listener, so taps do nothing while
     * submitting; showSubmittingAnim hides the button text behind the spinner.
     */
    override fun showSubmitting() {
        view?.findViewById<TextView?>(R.id.text_answer_btn)
            ?.let { it.text = "提交中..." }
        showSubmittingAnim()
        hideMyAnswerLayout()
        showButtonLayout()
        requireView().findViewById<LinearLayout>(R.id.text_answer_timer_layout)!!.visibility = View.GONE
        view?.findViewById<LinearLayout?>(R.id.text_answer_btn_layout)
            ?.let { it.setOnClickListener(null) }
    }

    /**
     * Fills the my-answer area for one of three outcomes: SUCCESS shows the answer and its
     * duration, NOANSWER a plain message, and ERROR a message whose row retries through
     * refreshAnswerList. The tail then puts the panel into the answered layout for all three
     * outcomes.
     */
    override fun showAnswerState(myAnswerState: MyAnswerState) {
        when (myAnswerState) {
            MyAnswerState.SUCCESS -> {
                view?.findViewById<TextView?>(R.id.my_text_answer)?.let {
                    it.text = manager.getUserId()
                }

                view?.findViewById<TextView?>(R.id.my_text_answer_time)?.let {
                    val currentTime = manager.getEndTime()
                    it.text = manager.getAnswerContent(currentTime - manager.getStartTime())
                }
                showMyAnswerSuccess()
            }
            MyAnswerState.NOANSWER -> {
                showErrorMessage("未作答", false)
            }
            MyAnswerState.ERROR -> {
                showErrorMessage("答案加载失败，点击重试", true)
            }
        }
        hideSubmittingAnim()
        view?.findViewById<TextView?>(R.id.text_answer_btn)?.let {
            it.text = "查看我的答案"
        }
        if (myAnswerVisible) {
            showMyAnswerLayout()
            hideButtonLayout()
        } else {
            hideMyAnswerLayout()
            showButtonLayout()
        }
        requireView().findViewById<LinearLayout>(R.id.text_answer_timer_layout)!!.visibility = View.GONE
        view?.findViewById<LinearLayout?>(R.id.text_answer_btn_layout)
            ?.let { it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    showMyAnswerLayout()
                    hideButtonLayout()
                }
            })
        }
    }

    /**
     * An already-submitted error reloads the answer list, and a submit-after-finish error hands
     * over to the review; neither branch touches the views here, so the spinner keeps running. Any
     * other code shows a failure toast and returns the panel to answering mode with the timer row
     * shown and playback restarted.
     */
    override fun onSubmitError(errType: ErrNo) {
        when (errType) {
            ErrNo.TEXT_CLICKER_USER_ANSWER_HAVE_SUBMIT -> {
                manager.refreshAnswerList()
            }
            ErrNo.TEXT_CLICKER_SUBMIT_AFTER_FINISH -> {
                manager.showReview()
            }
            else -> {
                simpleTextToast.show("答案提交失败")
                hideSubmittingAnim()

                view?.findViewById<TextView?>(R.id.text_answer_btn)
                    ?.let { it.text = "返回答题" }
                showButtonLayout()
                hideMyAnswerLayout()
                manager.startPlayback()
                requireView().findViewById<LinearLayout>(R.id.text_answer_timer_layout)!!.visibility = View.VISIBLE
                view?.findViewById<LinearLayout?>(R.id.text_answer_btn_layout)
                    ?.let { it.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            manager.startPlayback()
                        }
                    })
                }
            }
        }
    }

    override fun onTimerStart() {
    }

    override fun onTimerStop() {
    }

    /**
     * Puts the panel back in answering mode: playback restarts now and on each later tap of the
     * button row. showMyAnswerSuccess resets the hidden my-answer area to its success form, so an
     * earlier error line does not linger.
     */
    private fun showReturnToAnswer() {
        hideSubmittingAnim()
        view?.findViewById<TextView?>(R.id.text_answer_btn)?.let {
            it.text = "返回答题"
        }
        showButtonLayout()
        hideMyAnswerLayout()
        showMyAnswerSuccess()
        manager.startPlayback()

        requireView().findViewById<LinearLayout>(R.id.text_answer_timer_layout)!!.visibility = View.VISIBLE
        view?.findViewById<LinearLayout?>(R.id.text_answer_btn_layout)
            ?.let { it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    manager.startPlayback()
                }
            })
        }
    }

    // The error layout only retries (and shows the retry icon) when clickEnable is set
    private fun showErrorMessage(message: String, clickEnable: Boolean) {
        // Error and success forms share the my-answer area; hiding the success scroll view and the
        // duration leaves only the error row.
        view?.findViewById<ScrollView?>(R.id.my_text_answer_success_layout)?.let {
            it.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.my_answer_error_text)!!.text = message
        requireView().findViewById<ImageView>(R.id.my_answer_error_icon)!!.visibility =
            if (clickEnable) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.my_text_answer_time)!!.visibility = View.GONE
        // Set after setupErrorViews attached the listener, which had made the row clickable, so
        // this flag decides whether taps retry.
        requireView().findViewById<LinearLayout>(R.id.my_text_answer_error_layout)!!.isClickable = clickEnable
        view?.findViewById<LinearLayout?>(R.id.my_text_answer_error_layout)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * The inverse of showErrorMessage on visibility only; it never sets text, so callers fill the
     * answer fields first or keep earlier text.
     */
    private fun showMyAnswerSuccess() {
        requireView().findViewById<TextView>(R.id.my_text_answer_time)!!.visibility = View.VISIBLE
        view?.findViewById<ScrollView?>(R.id.my_text_answer_success_layout)?.let {
            it.visibility = View.VISIBLE
        }
        view?.findViewById<LinearLayout?>(R.id.my_text_answer_error_layout)?.let {
            it.visibility = View.GONE
        }
    }

    private fun hideButtonLayout() {
        view?.findViewById<LinearLayout?>(R.id.text_answer_btn_layout)?.let {
            it.visibility = View.GONE
        }
    }

    private fun showButtonLayout() {
        view?.findViewById<LinearLayout?>(R.id.text_answer_btn_layout)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * The my-answer layout's visibility changes only here and in showMyAnswerLayout, which keeps
     * myAnswerVisible in step with it.
     */
    private fun hideMyAnswerLayout() {
        myAnswerVisible = false
        view?.findViewById<LinearLayout?>(R.id.my_text_answer_layout)?.let {
            it.visibility = View.GONE
        }
    }

    private fun showMyAnswerLayout() {
        myAnswerVisible = true
        view?.findViewById<LinearLayout?>(R.id.my_text_answer_layout)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * The spinner takes the place of the button text; hideSubmittingAnim undoes both, and calling
     * it with no spinner running only re-applies the same visibility.
     */
    private fun showSubmittingAnim() {
        view?.findViewById<ImageView?>(R.id.text_answer_submitting_anim)?.let {
            it.visibility = View.VISIBLE
        }
        startRotateAnim(
            context,
            view?.findViewById<ImageView?>(R.id.text_answer_submitting_anim)
        )
        view?.findViewById<TextView?>(R.id.text_answer_btn)?.let {
            it.visibility = View.GONE
        }
    }

    private fun hideSubmittingAnim() {
        stopAnim(view?.findViewById<ImageView?>(R.id.text_answer_submitting_anim))
        view?.findViewById<ImageView?>(R.id.text_answer_submitting_anim)?.let {
            it.visibility = View.GONE
        }
        view?.findViewById<TextView?>(R.id.text_answer_btn)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * A linear interpolator gives the rotation a constant speed; a null imageView means no
     * animation is started.
     */
    private fun startRotateAnim(context: Context?, imageView: ImageView?) {
        var animation = AnimationUtils.loadAnimation(
            context,
            R.anim.answer_submiting_rotate
        )
        animation!!.interpolator = LinearInterpolator()
        imageView?.startAnimation(animation)
    }

    private fun stopAnim(imageView: ImageView?) {
        imageView?.clearAnimation()
    }

    /**
     * Scoped to this fragment, so the same NpyTextAnswerViewModel instance is returned across
     * configuration changes while the fragment lives.
     */
    private fun initViewModel(): NpyTextAnswerViewModel {
        return ViewModelProviders.of(this, viewModelFactory)
            .get(NpyTextAnswerViewModel::class.java)
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets its dependencies by injection in onAttach, not
         * from a Bundle.
         */
        fun newInstance(): NpyTextAnswerFragment {
            return NpyTextAnswerFragment()
        }
    }
}
