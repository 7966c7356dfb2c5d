/*
 * Shows a playback text-answer panel: a button row that opens a "my answer" panel, which holds
 * either the answer text or an error message. Dependencies are injected in onAttach. onViewCreated
 * then gets the view model, wires the views and registers the fragment with the injected manager,
 * which drives it through TextAnswerListener callbacks until onDestroyView unregisters it. The
 * myAnswerShown flag records whether the panel is open across callbacks and is changed only by
 * showMyAnswer and hideMyAnswer. Views are looked up by id on each call, mostly through null-safe
 * lookups that do nothing when the fragment has no view.
 */
package com.edu.npy.answer.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.npy.R
import com.edu.npy.answer.ui.bean.MyAnswerState
import com.edu.npy.answer.ui.bean.SubmitClickerType
import com.edu.npy.answer.ui.di.NpyPlaybackTextAnswerFragmentInjector
import com.edu.npy.answer.ui.listener.TextAnswerListener
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.viewmodel.NpyPlaybackTextAnswerViewModel
import edu.drariza.common.ErrNo
import javax.inject.Inject

/**
 * 文本作答的 fragment
 */
class NpyPlaybackTextAnswerFragment : Fragment(), TextAnswerListener {
    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle state.
         */
        fun newInstance(): NpyPlaybackTextAnswerFragment {
            return NpyPlaybackTextAnswerFragment()
        }

    }

    /**
     * Filled by inject in onAttach and read in obtainViewModel, so injection must happen before
     * onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<NpyPlaybackTextAnswerViewModel>
    private lateinit var viewModel: NpyPlaybackTextAnswerViewModel

    /**
     * Supplies the callbacks and the text shown as the answer; it is registered in onViewCreated
     * and removed in onDestroyView.
     */
    @Inject
    lateinit var manager: ITextAnswerManager

    // 记录当前是否展示了我的答案界面
    private var myAnswerShown = false

    /**
     * 获取 ViewModel
     */
    private fun obtainViewModel(): NpyPlaybackTextAnswerViewModel {
        // Scoped to this fragment, so repeated calls return the same view model instance while the
        // fragment's ViewModelStore lives.
        return ViewModelProviders.of(this, viewModelFactory)
            .get(NpyPlaybackTextAnswerViewModel::class.java)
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
        // Must run before onViewCreated reads the lateinit fields, because reading them
        // uninitialized throws UninitializedPropertyAccessException.
        ComponentFinder
            .findComponent(NpyPlaybackTextAnswerFragmentInjector::class.java, this)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before setupViews, because setupViews calls observeOnlineState on it.
        viewModel = obtainViewModel()
        setupViews()
        applyButtonTypeface()
        // Registering after setup means any callback finds the click listeners and typefaces
        // already in place.
        manager.addListener(this)
    }

    private fun applyButtonTypeface() {
        val textView = view?.findViewById<TextView>(R.id.text_answer_btn)
        if (textView != null) {
            textView.typeface = UiConfig.toast.fontSupport.getTypeface()
        }
    }

    fun setupViews() {
        // Using viewLifecycleOwner ties the observation to the view, so it ends when the view is
        // destroyed.
        viewModel.observeOnlineState(viewLifecycleOwner)

        val textView = view
            ?.findViewById<TextView>(R.id.my_answer_error_text)
        if (textView != null) {
            textView.typeface = UiConfig.toast.fontSupport.getTypeface()
        }
        (view?.findViewById<View>(R.id.my_text_answer_error_layout) as LinearLayout?)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    manager.refreshAnswerList()
                }
            })
        }
        val cancelBtn: ImageView? =
            view?.findViewById(R.id.my_text_answer_cancel_btn)
        // Cancel closes the panel, resetting myAnswerShown to false, and brings the button row
        // back.
        cancelBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideMyAnswer()
                showAnswerButton()
            }
        })
        val submittingAnim =
            view?.findViewById<ImageView>(R.id.text_answer_submitting_anim)
        submittingAnim?.apply {
            visibility = View.GONE
        }
    }

    /**
     * requireView throws when no view exists, unlike the null-safe lookups used in the other
     * callbacks.
     */
    override fun showInputting() {
        val textView = requireView().findViewById<TextView>(R.id.text_answer_btn)
        textView.text = "正在输入答案"
        showAnswerButton()
        hideMyAnswer()
        (view?.findViewById<View>(R.id.text_answer_btn_layout) as LinearLayout?)?.run {
            setOnClickListener(null)
        }
    }

    override fun onAnswerStarted() {
    }

    override fun onAnswerPaused() {
    }

    override fun onAnswerResumed() {
    }

    override fun onAnswerReset() {
    }


    override fun onAnswerCancelled() {
    }


    /**
     * Hides both the panel and the button, then asks the manager to start answering again.
     */
    override fun onAnswerClosed() {
        hideMyAnswer()
        hideAnswerButton()
        manager.startAnswer()
    }

    override fun onAnswerFinished() {
    }

    override fun showResult() {
        // 显示结果，只展示用户答案
        findTextView(R.id.text_answer_btn)?.text = "查看我的答案"
        if (myAnswerShown) {
            showMyAnswer()
            hideAnswerButton()
        } else {
            hideMyAnswer()
            showAnswerButton()
        }
        findTextView(R.id.my_text_answer)?.text = manager.getUserId()
        // An empty id switches to the non-clickable "未作答" message and hides the success scroll
        // view.
        if (manager.getUserId() == "") {
            showError("未作答", false)
        }
        findTextView(R.id.my_text_answer_time)?.visibility = View.GONE
        // After a cancel, tapping the button row reopens the panel.
        findLinearLayout(R.id.text_answer_btn_layout)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showMyAnswer()
                hideAnswerButton()
            }

        })
        // Whichever branch ran above, these calls leave the panel shown, the button hidden and
        // myAnswerShown true.
        showMyAnswer()
        hideAnswerButton()
    }

    private fun findTextView(id: Int): TextView? = view?.findViewById(id)

    private fun findLinearLayout(id: Int): LinearLayout? = view?.findViewById(id)

    private fun hideAnswerButton() {
        findLinearLayout(R.id.text_answer_btn_layout)?.visibility = View.GONE
    }

    private fun showAnswerButton() {
        findLinearLayout(R.id.text_answer_btn_layout)?.visibility = View.VISIBLE
    }

    /**
     * The flag changes even when the view is null, so with no view the flag and the real
     * visibility can differ.
     */
    private fun hideMyAnswer() {
        myAnswerShown = false
        findLinearLayout(R.id.my_text_answer_layout)?.visibility = View.GONE
    }

    private fun showMyAnswer() {
        myAnswerShown = true
        findLinearLayout(R.id.my_text_answer_layout)?.visibility = View.VISIBLE
    }

    /**
     * Shows the error row and hides the success view, so only one of the two is visible; with
     * clickable true the retry icon shows and the row's reload listener can fire.
     */
    private fun showError(error: String, clickable: Boolean) {
        view?.findViewById<ScrollView>(R.id.my_text_answer_success_layout)
            ?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.my_answer_error_text).text =
            error
        requireView().findViewById<ImageView>(R.id.my_answer_error_icon).visibility =
            if (clickable) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.my_text_answer_error_layout).isClickable =
            clickable
        view?.findViewById<LinearLayout>(R.id.my_text_answer_error_layout)
            ?.visibility = View.VISIBLE
    }

    /**
     * Reverses showError: the success view shows and the error row hides.
     */
    private fun showSuccess() {
        view?.findViewById<ScrollView>(R.id.my_text_answer_success_layout)
            ?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.my_text_answer_error_layout)
            ?.visibility = View.GONE
    }

    /**
     * SUCCESS fills in the answer text and shows the success view, NOANSWER and ERROR show their
     * messages, and any other state leaves the content as it was; the panel is then handled the
     * same way as in showResult.
     */
    override fun onAnswerState(state: MyAnswerState) {
        findTextView(R.id.text_answer_btn)?.text = "查看我的答案"
        when (state) {
            MyAnswerState.SUCCESS -> {
                findTextView(R.id.my_text_answer)
                    ?.text = manager.getUserId()
                showSuccess()
            }
            MyAnswerState.NOANSWER -> {
                showError("未作答", false)
            }
            MyAnswerState.ERROR -> {
                showError("答案加载失败，点击重试", true)
            }
            else -> {
            }
        }
        if (myAnswerShown) {
            showMyAnswer()
            hideAnswerButton()
        } else {
            hideMyAnswer()
            showAnswerButton()
        }
        findTextView(R.id.my_text_answer_time)?.visibility =
            View.GONE
        (view?.findViewById<View>(R.id.text_answer_btn_layout) as LinearLayout?)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showMyAnswer()
                    hideAnswerButton()
                }

            })
        }
        // As in showResult, the callback ends with the panel open, whatever myAnswerShown was
        // before.
        showMyAnswer()
        hideAnswerButton()
    }

    override fun onSubmitClicker(type: SubmitClickerType) {
    }

    override fun onError(errNo: ErrNo) {

    }

    override fun onDestroyView() {
        // Removed before super so the manager stops calling back once the views are being torn
        // down.
        manager.removeListener(this)
        super.onDestroyView()
    }
}
