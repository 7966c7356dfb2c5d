/*
 * Shows a fragment for watching an in-class text answer round, driven entirely by callbacks from
 * the injected ITextAnswerManager. Injection must happen in onAttach before onViewCreated builds
 * the view model and registers the fragment as a listener. Registration lasts until onDestroyView.
 * Each callback switches between a button strip and a my-answer panel and fills in the answer
 * text, status and time. The shared MonitorAnswerState flag records whether the panel was left
 * open, so later callbacks can restore it. Every view lookup goes through a per-view cache that is
 * cleared when the view is destroyed.
 */
package com.edu.npy.answer.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.edu.npy.answer.ui.di.MonitorTextAnswerFragmentInjector
import com.edu.npy.answer.ui.listener.TextAnswerListener
import com.edu.npy.answer.ui.manager.ITextAnswerManager
import com.edu.npy.answer.ui.manager.MonitorAnswerState
import com.edu.npy.answer.ui.viewmodel.MonitorTextAnswerViewModel
import edu.drariza.common.ErrNo
import javax.inject.Inject

/**
 * <pre>
 * desc   : 课中文字问答　监课
 * </pre>
 */
class MonitorTextAnswerFragment : Fragment(), TextAnswerListener {

    companion object {

        fun newInstance(): MonitorTextAnswerFragment = MonitorTextAnswerFragment()
    }

    /**
     * The default returns an empty string; initView wraps this property in a lambda, so a function
     * assigned later is still the one the view model calls.
     */
    var getUidFunc: () -> String = { "" }
        set(value) {
            field = value
        }

    /**
     * The setter reads viewModel and viewLifecycleOwner, so it may only be assigned after
     * onViewCreated; before that the lateinit field and the missing view both throw.
     */
    var answer: String = ""
        set(value) {
            field = value
            viewModel.observeUserInfo(value, viewLifecycleOwner)
        }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<MonitorTextAnswerViewModel>

    @Inject
    lateinit var manager: ITextAnswerManager

    private lateinit var viewModel: MonitorTextAnswerViewModel

    private fun initViewModel(): MonitorTextAnswerViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(MonitorTextAnswerViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.npy_text_answer_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory and manager; both lateinit fields are read in onViewCreated,
        // which runs after attach.
        ComponentFinder.findComponent(MonitorTextAnswerFragmentInjector::class.java, this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = initViewModel()
        initView()
        // Registered only after initView so callbacks never arrive before click handlers and the
        // uid provider are set up.
        manager.addListener(this)
    }

    fun initView() {
        // Enlarges the small cancel icon's touch target by 20 pixels on every side.
        expandTouchArea(findCachedView(R.id.my_text_answer_cancel_btn) as ImageView?, 20)
        findCachedView(R.id.my_answer_error_text)?.let {
            (it as TextView).typeface = UiConfig.toast.fontSupport.getTypeface()
        }
        // The error layout is clickable only when showAnswerMessage shows the retry icon, so only
        // the load-failure state triggers a refresh.
        findCachedView(R.id.my_text_answer_error_layout)?.setOnClickListener {
            manager.refreshAnswerList()
        }
        findCachedView(R.id.my_text_answer_cancel_btn)?.setOnClickListener {
            // Clearing the shared flag stops onShowMyAnswer from reopening the panel the next time
            // it is called.
            MonitorAnswerState.setEnabled(false)
            hideMyAnswerLayoutView()
            showTextAnswerButtonLayoutView()
        }
        findCachedView(R.id.text_answer_submitting_anim)?.let {
            (it as ImageView).visibility = View.GONE
        }
        viewModel.uidProvider = {
            getUidFunc()
        }
    }

    override fun onInteractionOpen() {
        (findCachedView(R.id.text_answer_btn) as TextView).text = "正在输入答案"
        showTextAnswerButtonLayoutView()
        hideMyAnswerLayoutView()
        (findCachedView(R.id.text_answer_timer_layout) as LinearLayout).visibility = View.GONE
        // An empty listener keeps the strip clickable but with no effect while answers are still
        // being entered, and it replaces any handler set by onShowMyAnswer.
        findCachedView(R.id.text_answer_btn_layout)?.setOnClickListener {
        }
    }

    override fun onAnswerStart() {
    }

    override fun onAnswerReset() {
    }

    override fun onAnswerPause() {
    }

    override fun onAnswerResume() {
    }

    override fun onSubmitClicker(type: SubmitClickerType) {
    }

    override fun onAnswerTimeEnd() {
        hideMyAnswerLayoutView()
        hideTextAnswerButtonLayoutView()
        (findCachedView(R.id.answer_timer_btn) as TextView?)?.text = "00:00"
        // Resets the timer text to zero and hides both layouts before telling the manager to start
        // answering.
        manager.startAnswer()
    }

    override fun onShowMyAnswer() {
        (findCachedView(R.id.text_answer_btn) as TextView?)?.text = "查看我的答案"
        hideMyAnswerLayoutView()
        showTextAnswerButtonLayoutView()
        findCachedView(R.id.my_text_answer)?.let {
            (it as TextView).text = manager.getUserId()
        }
        // An empty id string selects the unanswered message instead of the success panel.
        if (manager.getUserId() == "") {
            showAnswerMessage("未作答", false)
        } else {
            showAnswerSuccess()
        }
        findCachedView(R.id.my_text_answer_time)?.let {
            (it as TextView).text = manager.getAnswerContent(manager.getEndTime() - manager.getStartTime())
        }
        (findCachedView(R.id.text_answer_timer_layout) as LinearLayout).visibility = View.GONE
        findCachedView(R.id.text_answer_btn_layout)?.setOnClickListener {
            MonitorAnswerState.setEnabled(true)
            showMyAnswerLayoutView()
            hideTextAnswerButtonLayoutView()
        }
        // If the panel was open when the previous round state was shown, it is reopened straight
        // away instead of waiting for a tap.
        if (MonitorAnswerState.isEnabled()) {
            showMyAnswerLayoutView()
            hideTextAnswerButtonLayoutView()
        }
    }

    override fun onErrorReceived(errNo: ErrNo) {
    }

    private fun hideTextAnswerButtonLayoutView() {
        findCachedView(R.id.text_answer_btn_layout)?.visibility = View.GONE

    }

    private fun showTextAnswerButtonLayoutView() {
        findCachedView(R.id.text_answer_btn_layout)?.visibility = View.VISIBLE
    }

    private fun hideMyAnswerLayoutView() {
        findCachedView(R.id.my_text_answer_layout)?.visibility = View.GONE
    }

    private fun showMyAnswerLayoutView() {
        findCachedView(R.id.my_text_answer_layout)?.visibility = View.VISIBLE
    }

    private fun showAnswerMessage(msg: String, showIcon: Boolean) {
        // The success and error layouts are shown one at a time, and the time text is hidden with
        // the success layout.
        findCachedView(R.id.my_text_answer_success_layout)?.visibility = View.GONE
        (findCachedView(R.id.my_answer_error_text) as TextView).text = msg
        (findCachedView(R.id.my_answer_error_icon) as ImageView).visibility =
            if (showIcon) View.VISIBLE else View.GONE
        (findCachedView(R.id.my_text_answer_time) as TextView).visibility = View.GONE
        (findCachedView(R.id.my_text_answer_error_layout) as LinearLayout).isClickable = showIcon
        findCachedView(R.id.my_text_answer_error_layout)?.visibility = View.VISIBLE
    }

    private fun showAnswerSuccess() {
        findCachedView(R.id.my_text_answer_success_layout)?.visibility= View.VISIBLE
        findCachedView(R.id.my_text_answer_error_layout)?.visibility = View.GONE
        (findCachedView(R.id.my_text_answer_time) as TextView).visibility = View.VISIBLE
    }


    /**
     * SUCCESS repeats the answer text fill from onShowMyAnswer. Any other state leaves the views
     * unchanged.
     */
    override fun onAnswerStateChanged(state: MyAnswerState) {
        when (state) {
            MyAnswerState.SUCCESS -> {
                findCachedView(R.id.my_text_answer)?.let {
                    (it as TextView).text = manager.getUserId()
                }
                showAnswerSuccess()
            }
            MyAnswerState.NOANSWER -> showAnswerMessage("未作答", false)
            MyAnswerState.ERROR -> showAnswerMessage("答案加载失败，点击重试", true)
            else -> {
            }
        }
    }

    override fun onTimerTick() {
        // Elapsed time since start; a negative value, or one above 3 × 3600 × 1000 = 10,800,000 ms
        // (three hours), is shown as 0. For example, a start time 500 ms in the future gives -500,
        // which is shown as 0.
        var diff = RealTime.currentTimeMillis() - manager.getStartTime()
        (findCachedView(R.id.answer_timer_btn) as TextView?)?.text = manager.getAnswerContent(
            if (diff < 0 || diff > 3 * 3600 * 1000) 0 else diff
        )
    }

    override fun onAnswerFinish() {
    }

    /**
     * 放大命中区域
     * @param target 目标view
     * @param expandSize 放大尺寸范围
     */
    private fun expandTouchArea(target: View?, expandSize: Int) {
        target?.let {
            val parent = target.parent as View
            // Posted so the hit rect is read after layout. Before layout, getHitRect could return
            // an empty rect and the delegate would cover nothing.
            parent.post {
                val rect = Rect()
                target.getHitRect(rect)
                rect.top -= expandSize
                rect.bottom += expandSize
                rect.left -= expandSize
                rect.right += expandSize
                // A parent holds one TouchDelegate, so this replaces any delegate already set on
                // it. A 40×40 hit rect with expandSize 20 becomes 80×80.
                parent.touchDelegate = TouchDelegate(rect, target)
            }
        }
    }

    /**
     * Created lazily on first lookup and emptied in onDestroyView, so views from a destroyed
     * layout are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A missing id is cached as null, which reads the same as absent, so it is looked up again
        // on every call.
        var foundView = viewCache!!.get(id)
        if (foundView == null) {
            // Returns null without caching when there is no view, such as before onCreateView or
            // after onDestroyView.
            val rootView = view ?: return null
            foundView = rootView.findViewById(id)
            viewCache!!.put(id, foundView)
        }
        return foundView
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        // Unregisters first so manager callbacks cannot reach views that are being torn down.
        manager.removeListener(this)
        super.onDestroyView()
        // Cleared after super so the next view instance starts with a fresh lookup for each id.
        clearViewCache()
    }
}
