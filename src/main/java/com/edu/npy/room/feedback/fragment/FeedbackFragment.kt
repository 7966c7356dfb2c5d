/*
 * Shows a course feedback form with rating tags, a free-text box with a live character counter,
 * and submit and cancel buttons, all driven by FeedbackViewModel. Dagger injects the view model
 * factory in onAttach, onViewCreated builds the view model, and initViews subscribes to its
 * config, status, submit-result and can-submit LiveData. onStart asks for the config only while
 * the status is still STATUS_INIT. Back press, the back and cancel buttons, a disabled form and
 * the two-second timers after a submit all end in exitFragment, which resets NpyFeedbackManager
 * and then either finishes the host activity or removes this fragment.
 */
package com.edu.npy.room.feedback.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.withIoIO
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.scopedComponent
import com.edu.classroom.base.ui.view.extend.hide
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.room.feedback.R
import com.edu.npy.room.feedback.bean.EvaluationDimensionConfig
import com.edu.npy.room.feedback.di.DaggerFeedbackComponent
import com.edu.npy.room.feedback.di.FeedbackComponent
import com.edu.npy.room.feedback.log.NpyFeedbackLog
import com.edu.npy.room.feedback.model.NpyFeedbackManager
import com.edu.npy.room.feedback.viewmodel.FeedbackStatus
import com.edu.npy.room.feedback.viewmodel.FeedbackSubmitResult
import com.edu.npy.room.feedback.viewmodel.FeedbackViewModel
import com.edu.npy.room.feedback.widget.MessageSubmitToast
import com.edu.room.base.anim.EmojiLengthInputFilter
import com.edu.room.base.anim.lengthWithEmoji
import com.edu.room.base.throttleClickListener
import com.edu.room.base.widget.SimpleTextToast

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.feedback_fragment.*

class FeedbackFragment : Fragment() {

    // Set by component.inject in onAttach; createViewModel in onViewCreated needs it already set.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<FeedbackViewModel>

    // Assigned in onViewCreated; every observer, click listener and onStart reads it, so none of
    // them may run before onViewCreated.
    private lateinit var viewModel: FeedbackViewModel

    // Built on first use with the application context; if no activity is attached at that moment,
    // a null context is passed.
    val messageSubmitToast by lazy {
        MessageSubmitToast(activity?.applicationContext)
    }

    val simpleTextToast by lazy {
        SimpleTextToast(activity?.applicationContext)
    }

    // "classroom" makes exitFragment consult classFinished and skips the CPD seeding on submit;
    // any other value makes exitFragment finish the activity.
    var source: String = "classroom"

    // Passed to fetchConfig and submit; if still empty when submit is tapped, it is filled from
    // ClassroomConfig's currentCpd.
    var content: String = ""

    // Read only in classroom mode: returning true makes exitFragment finish the whole activity
    // instead of removing just this fragment.
    var classFinished: () -> Boolean = { false }

    // Called in classroom mode right before the fragment is removed, only when classFinished
    // returns false.
    var finishFeedback: () -> Unit = {}

    // Cleared the first time the status becomes STATUS_EDITING.
    var finishEnabled = true

    // Holds the delayed-exit timers so onDestroyView can dispose them together.
    private val exitTimers = CompositeDisposable()

    val component: FeedbackComponent by scopedComponent {
        DaggerFeedbackComponent.builder().build()
    }

    // Scoping to this fragment returns the same view model instance across configuration changes.
    fun createViewModel(): FeedbackViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(FeedbackViewModel::class.java)
    }

    fun injectComponent() {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        initViews()
    }

    override fun onDestroyView() {
        // Disposing pending timers here stops a delayed exitFragment from firing after the view is
        // gone.
        exitTimers.clear()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes viewModelFactory available to all later lifecycle
        // callbacks.
        injectComponent()
        super.onAttach(context)
        // Bound to this fragment's lifecycle, so back presses reach exitFragment only while it is
        // active, and the callback is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitFragment()
            }
        })
    }

    // Hides the view at once, before any transaction commits. Example: source "classroom" with
    // classFinished false calls finishFeedback and removes the fragment; any other source finishes
    // the activity. The exit is logged in every branch.
    fun exitFragment() {
        view?.hide()
        resetFeedbackManager()
        if (source == "classroom") {
            if (classFinished()) {
                activity?.finish()
            } else {
                finishFeedback()
                activity?.supportFragmentManager?.beginTransaction()?.run {
                    remove(this@FeedbackFragment)
                    commit()
                }
            }
        } else {
            activity?.finish()
        }
        NpyFeedbackLog.logExit(source)
    }

    fun resetFeedbackManager() {
        NpyFeedbackManager.reset()
    }

    fun initViews() {
        initTagAndBackButton()
        initEditText()
        initControlView()
        // Each config emission either sets up the counter, caps input at wordLimit through the
        // emoji-aware filter, shows the controls and reloads tags, or, when the view model is
        // disabled, leaves the screen.
        viewModel.dimensionConfigs?.observe(
            viewLifecycleOwner, Observer<List<EvaluationDimensionConfig>> {
                if (viewModel.isEnabled) {
                    word_count?.text = "${viewModel.count}/${viewModel.wordLimit}字"
                    feedback_edit?.filters = arrayOf<InputFilter>(EmojiLengthInputFilter(viewModel.wordLimit))
                    feedback_control_container?.visibility = View.VISIBLE
                    resetInput(false)
                } else {
                    exitFragment()
                }
            }
        )
        // The whole view is hidden for every result, DEFAULT included, before the toast is chosen;
        // only success and resubmit schedule an exit.
        viewModel.submitResultLiveData.observe(
            viewLifecycleOwner, Observer<FeedbackSubmitResult> { submitResult ->
                view?.hide()
                when (submitResult) {
                    FeedbackSubmitResult.RESULT_ERROR -> {
                        messageSubmitToast.setMessage(
                            "提交失败，请重试", R.drawable.feedback_submit_fail,
                        )
                    }
                    FeedbackSubmitResult.RESULT_SUCCESS -> {
                        showSubmitSuccess()
                    }
                    FeedbackSubmitResult.RESULT_RESUBMIT -> {
                        showResubmitted()
                    }
                    FeedbackSubmitResult.DEFAULT -> {
                    }
                }
            }
        )
        viewModel.statusLiveData.observe(
            viewLifecycleOwner, Observer<Int> {
                // Every status is logged. FORBID and LOCK only make the commit button unclickable,
                // and RESUBMIT shows a toast and schedules an exit.
                NpyFeedbackLog.logStatus(it)
                when (it) {
                    FeedbackStatus.STATUS_FAILED -> {
                        feedback_error_view?.visibility = View.VISIBLE
                    }
                    FeedbackStatus.STATUS_SUCCESS -> {
                        feedback_error_view?.visibility = View.GONE
                    }
                    FeedbackStatus.STATUS_EDITING -> {
                        if (finishEnabled) {
                            finishEnabled = false
                        }
                        feedback_error_view?.visibility = View.GONE
                        // Entering editing recomputes whether submit is allowed, which drives the
                        // canSubmitLiveData observer.
                        viewModel.updateCanSubmit()
                    }
                    FeedbackStatus.STATUS_FORBID -> {
                        btn_feedback_commit?.isClickable = false
                    }
                    FeedbackStatus.STATUS_LOCK -> {
                        btn_feedback_commit?.isClickable = false
                    }
                    FeedbackStatus.STATUS_RESUBMIT -> {
                        showAlreadySubmitted()
                    }
                }
            }
        )
        feedback_error_view?.setRetryListener {
            // Retry refetches the config with the same content used by onStart.
            viewModel.fetchConfig(content)
        }
        applyTypeface()
        NpyFeedbackLog.logEnter(source)
        // Returning false lets the touch continue to child views, so only ACTION_DOWN hides the
        // keyboard and nothing is swallowed. This replaces the consume-all listener set in
        // initEditText.
        feedback_root_container?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard(activity)
            }
            false
        }

        feedback_scroll?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard(activity)
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Restricting the fetch to STATUS_INIT keeps a return to the foreground from reloading a
        // config that was already fetched.
        if (viewModel.statusLiveData.value == FeedbackStatus.STATUS_INIT) {
            viewModel.fetchConfig(content)
            viewModel.updateCanSubmit()
        }
        hideKeyboard(activity)
    }

    fun initTagAndBackButton() {
        // The tag container reads and updates selections through the shared view model.
        feedback_tag_container?.setViewModel(viewModel)
        feedback_back?.setOnClickListener {
            exitFragment()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initEditText() {
        word_count?.let {
            // Initial counter from the view model, before any typing.
            it.text = "${viewModel.count}/${viewModel.wordLimit}字"
        }
        feedback_edit?.let {
            it.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Length counts emoji as lengthWithEmoji defines them. Example with
                        // wordLimit 200: 0 gives plain "0/200" without the suffix, 200 shows the
                        // number in red, and 57 shows it in black.
                        val length = lengthWithEmoji(feedback_edit?.text.toString())
                        viewModel.count = length
                        val wordsCount: String
                        if (length == 0) {
                            wordsCount = "$length/${viewModel.wordLimit}"
                        } else if (length == viewModel.wordLimit) {
                            wordsCount = "<font color='red'>$length</font>/${viewModel.wordLimit}字"
                        } else {
                            wordsCount = "<font color='black'>$length</font>/${viewModel.wordLimit}字"
                        }
                        // The counter text is HTML so that the font color tags are rendered.
                        word_count?.text = Html.fromHtml(wordsCount)
                        // Text and count must reach the view model before updateCanSubmit
                        // recomputes.
                        viewModel.text = s.toString()
                        viewModel.updateCanSubmit()
                    }
                }
            )
        }
        // Consumes every touch on the root; initViews later replaces this listener, since a view
        // keeps only one touch listener.
        feedback_root_container?.setOnTouchListener { _, _ -> true }
    }

    fun initControlView() {
        btn_feedback_cancel?.setOnClickListener(throttleClickListener {
            exitFragment()
        })

        // Each emission restyles the button and swaps its click listener, so the listener always
        // matches the latest canSubmit value.
        viewModel.canSubmitLiveData.observe(
            viewLifecycleOwner, Observer<Boolean> { canSubmit ->
                if (canSubmit) {
                    btn_feedback_commit?.apply {
                        isSelected = true
                        setForegroundColor(R.color.color_feedback_commit_enable_foreground)
                        setTextColor(this@FeedbackFragment.resources.getColor(R.color.white))
                    }
                    // setOnClickListener also makes the button clickable again, so a new true
                    // emission undoes an earlier FORBID, LOCK or tap lock.
                    btn_feedback_commit?.setOnClickListener {
                        // Made unclickable before submitting, so further taps do nothing while
                        // this listener stays in place.
                        btn_feedback_commit?.isClickable = false
                        if (content.isEmpty()) {
                            content = ClassroomConfig.instance.currentCpd
                        }
                        // Outside the classroom, seeds ClassroomConfig's CPD with content when
                        // none is set; content may itself have just come from currentCpd above.
                        if (source != "classroom") {
                            val cpd = ClassroomConfig.instance.currentCpd
                            if (cpd.isNullOrEmpty()) {
                                ClassroomConfig.instance.updateCPD(content)
                            }
                        }
                        viewModel.submit(content)
                    }
                } else {
                    btn_feedback_commit?.apply {
                        isSelected = false
                        setForegroundColor(R.color.color_feedback_commit_disable_foreground)
                        setTextColor(this@FeedbackFragment.resources.getColor(R.color.color_feedback_commit_disable_text))
                    }
                    // While submit is not allowed, a tap only shows a hint toast asking for a
                    // rating and tags.
                    btn_feedback_commit?.setOnClickListener {
                        simpleTextToast.setMessage("请选择星级并填写标签~")
                    }
                }
            }
        )
    }

    // The same font from UiConfig goes to the commit button, editor, counter and title.
    fun applyTypeface() {
        btn_feedback_commit?.setTypeface(UiConfig.instance.getFontSupport().getTypeface())
        feedback_edit?.setTypeface(UiConfig.instance.getFontSupport().getTypeface())
        word_count?.setTypeface(UiConfig.instance.getFontSupport().getTypeface())
        tw_feedback_title?.setTypeface(UiConfig.instance.getFontSupport().getTypeface())
    }

    fun showSubmitSuccess() {
        messageSubmitToast.setMessage(
            "提交成功", R.drawable.feedback_submit_success,
        )
        // The timer runs on the IO scheduler via withIoIO, then hops to the UI thread; the isAdded
        // check skips the exit if the fragment has already left.
        exitTimers.add(Observable.timer(2, TimeUnit.SECONDS).withIoIO().subscribe {
            activity?.runOnUiThread { if (isAdded) exitFragment() }
        })
    }

    // Same message as showAlreadySubmitted; this one is triggered by a RESUBMIT submit result.
    fun showResubmitted() {
        messageSubmitToast.setMessage(
            "您已提交过该课程的评价", R.drawable.feedback_submit_success,
        )
        exitTimers.add(Observable.timer(2, TimeUnit.SECONDS).withIoIO().subscribe {
            activity?.runOnUiThread { if (isAdded) exitFragment() }
        })
    }

    // Triggered by the STATUS_RESUBMIT status rather than by a submit result.
    fun showAlreadySubmitted() {
        messageSubmitToast.setMessage(
            "您已提交过该课程的评价", R.drawable.feedback_submit_success,
        )
        exitTimers.add(Observable.timer(2, TimeUnit.SECONDS).withIoIO().subscribe {
            activity?.runOnUiThread { if (isAdded) exitFragment() }
        })
    }

    fun resetInput(needToShow: Boolean) {
        // viewList is emptied first so that updateHint re-adding the text container leaves at most
        // one entry.
        viewModel.viewList.clear()
        viewModel.dimensionConfigs?.value?.run {
            feedback_tag_container?.setTagList(this)
        }
        updateHint(needToShow)
        NpyFeedbackLog.logShow()
    }

    fun updateHint(isExpansion: Boolean) {
        // The view model's placeholder takes priority, with a fixed prompt as the fallback.
        feedback_edit?.hint = viewModel.placeHolder ?: "请谈谈你的课程感受~"

        // The text box is shown only when the view model reports a word limit.
        if (viewModel.hasWordLimit) {
            feedback_text_container?.apply {
                visibility = View.VISIBLE
                viewModel.viewList.add(this)
            }
        }
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null) {
            return
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm.isActive && activity.currentFocus != null) {
            if (activity.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    activity.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
