/*
 * Shows the CQC violation screens. It receives audit states from CqcManager, shows a warning or
 * interrupt dialog that matches each state, and offers sub-pages inside cqc_page_root: a list of
 * common violations, a parent verification quiz and a load error. Audit states reach
 * showAuditState through onAuditStateChanged. The dialog buttons call showPage, which hides every
 * sub-page and then reveals one. The quiz keeps its expected answer and typed digits in
 * CqcInfoViewModel. A correct answer is sent through interruptRecover, and a successful recovery
 * closes the whole overlay. Injection in onAttach must finish before onViewCreated builds the view
 * model and registers the listener.
 */
package com.edu.npy.cqc.ui

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.edu.classroom.base.ui.UiConfig
import com.edu.classroom.base.ui.di.ComponentFinder
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory
import com.edu.classroom.base.ui.widget.ClickAnimFrameLayout
import com.edu.classroom.base.ui.widget.ClickAnimTextView
import com.edu.cqc_ui.R
import com.edu.npy.cqc.ui.di.CqcInfoFragmentInjector
import com.edu.npy.cqc.ui.listener.CqcListener
import com.edu.npy.cqc.ui.log.CqcLog
import com.edu.npy.cqc.ui.manager.CqcManager
import com.edu.npy.cqc.ui.viewmodel.CqcInfoViewModel
import com.edu.npy.room.npyclassroom.bean.RecoverType
import com.edu.npy.room.npyclassroom.bean.TipsNode
import com.edu.room.base.widget.SimpleTextToast

import edu.drariza.common.AuditType
import edu.drariza.common.UserAuditState
import edu.drariza.common.UserAuditStatus

import javax.inject.Inject

/**
 * Implements CqcListener, so CqcManager can push audit states and recover events into this
 * fragment while its view exists.
 */
class CqcInfoFragment : Fragment(), CqcListener {

    /**
     * Set by injection in onAttach. createViewModel needs it, so it must be assigned before
     * onViewCreated runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<CqcInfoViewModel>

    /**
     * Source of listener registration, the current audit state and version saving. It is used in
     * onViewCreated, onDestroyView and the submit handler.
     */
    @Inject
    lateinit var cqcManager: CqcManager

    /**
     * Assigned in onViewCreated. Any click or callback handler that runs earlier would find it
     * uninitialised.
     */
    private lateinit var viewModel: CqcInfoViewModel
    //Toast
    private val simpleTextToast: SimpleTextToast by lazy {
        // Built on first show() from whatever activity the fragment has at that moment, so it is
        // only created once a failure message is actually needed.
        SimpleTextToast(activity)
    }

    private fun createViewModel(): CqcInfoViewModel {
        // Scoped to this fragment, so the typed digits and expected answer survive view recreation
        // for as long as the fragment's ViewModelStore does.
        return ViewModelProviders.of(this, viewModelFactory).get(CqcInfoViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.cqc_info_fragment, container, false)
    }

    /**
     * Order matters here: the view model must exist before bindListeners, because the submit
     * handler and the numberInput observer both read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        // The listener is removed in onDestroyView, so each view registers it once.
        cqcManager.addListener(this)
        bindListeners()
        applyTypeface()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before any view callbacks, so viewModelFactory and cqcManager are ready by the time
        // onViewCreated uses them.
        ComponentFinder.findComponent(CqcInfoFragmentInjector::class.java, this).inject(this)
    }

    override fun onDestroyView() {
        // Unregisters before the view goes away, so audit callbacks stop touching views that no
        // longer exist.
        cqcManager.removeListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Wires every control once per view. Digit keys only forward their character to the view
     * model, and the typed text is rendered solely through the numberInput observer at the end.
     */
    private fun bindListeners() {
        view?.findViewById<ClickAnimFrameLayout>(R.id.cqc_back)?.setOnClickListener {
            hidePage()
        }
        view?.findViewById<ImageView>(R.id.cqc_violation_dialog_close)?.setOnClickListener {
            closeViolationDialog()
        }
        view?.findViewById<TextView>(R.id.cqc_violation_know_btn)?.setOnClickListener {
            closeViolationDialog()
        }
        view?.findViewById<LinearLayout>(R.id.cqc_violation_btn)?.setOnClickListener {
            showPage(CqcPageType.DETAIL)
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_9)?.setOnClickListener {
            viewModel.appendDigit("9")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_8)?.setOnClickListener {
            viewModel.appendDigit("8")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_7)?.setOnClickListener {
            viewModel.appendDigit("7")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_6)?.setOnClickListener {
            viewModel.appendDigit("6")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_5)?.setOnClickListener {
            viewModel.appendDigit("5")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_4)?.setOnClickListener {
            viewModel.appendDigit("4")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_3)?.setOnClickListener {
            viewModel.appendDigit("3")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_2)?.setOnClickListener {
            viewModel.appendDigit("2")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_1)?.setOnClickListener {
            viewModel.appendDigit("1")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_0)?.setOnClickListener {
            viewModel.appendDigit("0")
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_delete)?.setOnClickListener {
            viewModel.deleteDigit()
        }
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_submit)?.setOnClickListener {
            // An empty entry is ignored without a toast, a log or a new question.
            if (viewModel.numberInput.value == "") {
                return@setOnClickListener
            }
            if (isAnswerCorrect()) {
                // Recovery is done asynchronously by the view model. The first lambda handles
                // success and the second receives the failure as a throwable.
                viewModel.interruptRecover(RecoverType.RecoverTypeVerify, {
                    val state = cqcManager.getAuditState()
                    // The version is saved only while the current state is still an interrupt or
                    // interrupt-recover state. If the state has already changed or is null,
                    // nothing is stored.
                    if (state != null && (state.user_audit_status == UserAuditStatus.UserAuditInterrupt || state.user_audit_status == UserAuditStatus.UserAuditInterruptRecover)) {
                        val version = state.version
                        cqcManager.saveVersion(version.toInt())
                    }
                    closeViolationDialog()
                    CqcLog.reportRecover(Bundle().apply {
                        putString("result", "success")
                    })
                }, {
                    simpleTextToast.show("验证失败，请重试")
                    CqcLog.reportRecover(Bundle().apply {
                        putString("result", "error")
                        putString("errNo", it.message ?: "无内容")
                    })
                    // After a failed recovery a new question replaces the old one, so the user
                    // cannot simply resubmit the same product.
                    generateVerifyQuestion()
                })
            } else {
                CqcLog.reportRecover(Bundle().apply {
                    putString("result", "error")
                    putString("errNo", "回答错误")
                })
                simpleTextToast.show("回答错误，请重试")
                generateVerifyQuestion()
            }
        }
        view?.findViewById<LinearLayout>(R.id.cqc_verify_question_refresh)?.setOnClickListener {
            generateVerifyQuestion()
        }
        view?.findViewById<TextView>(R.id.cqc_error_btn)?.setOnClickListener {
            showPage(CqcPageType.DETAIL)
        }
        // Bound to viewLifecycleOwner, so the observer is dropped together with the view. Every
        // change to numberInput, including the reset in generateVerifyQuestion, is copied into the
        // result box.
        viewModel.numberInput.observe(viewLifecycleOwner, Observer {
            view?.findViewById<TextView>(R.id.cqc_verify_user_result)?.text = it
        })
    }

    /**
     * Applies the toast font to every text view in the dialog, the page title, the quiz and the
     * error page. A view that is missing from the layout is silently skipped by the safe call.
     */
    private fun applyTypeface() {
        view?.findViewById<TextView>(R.id.cqc_violation_context)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_violation_title)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_violation_know_btn)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_violation_recover_btn)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.tw_cqc_title)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_violation_title_audio)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_violation_title_video)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_verify_first_number)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_verify_second_number)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_verify_user_result)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_violation_interrupt_no_recover_btn)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_9)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_8)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_7)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_6)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_5)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_4)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_3)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_2)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_1)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_0)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_delete)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<ClickAnimTextView>(R.id.cqc_verify_number_submit)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_error_btn)?.typeface = UiConfig.toast.fontSupport.getTypeface()
        view?.findViewById<TextView>(R.id.cqc_error_tips)?.typeface = UiConfig.toast.fontSupport.getTypeface()
    }

    /**
     * Maps one audit state onto the dialog. It first closes any open sub-page, then fills the
     * dialog variant for the status, and finally makes both the overlay root and the dialog root
     * visible.
     */
    private fun showAuditState(state: UserAuditState) {
        hidePage()
        when (state.user_audit_status) {
            UserAuditStatus.UserAuditUnknown -> {
                showDefaultWarning()
            }
            UserAuditStatus.UserAuditWarn -> {
                showWarning(state.audit_type)
            }
            UserAuditStatus.UserAuditInterrupt -> {
                showInterrupt(state.audit_type)
            }
            UserAuditStatus.UserAuditInterruptRecover -> {
                showInterruptRecover(state.recover_cnt, state.audit_type)
            }
            // A recovered state closes the overlay and returns early, so the visibility steps
            // below never reopen it.
            UserAuditStatus.UserAuditRecover -> {
                closeViolationDialog()
                return
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_root)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_dialog_root)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same content as showWarning with the type fixed to unknown. It shows the warning layout and
     * hides both interrupt layouts.
     */
    private fun showDefaultWarning() {
        view?.findViewById<TextView>(R.id.cqc_violation_title)?.text = "违规警告"
        view?.findViewById<ImageView>(R.id.cqc_violation_dialog_line)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.cqc_violation_example)?.text = Html.fromHtml("您的行为违反了《隐私政策》和《课程服务协议》中的相关规定，为保护您和家人的个人隐私，请尽快调整")
        setViolationContext(AuditType.AuditTypeUnknown)
        // Hides only what is currently visible, so repeated states do not trigger needless layout
        // passes.
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_no_recover_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_warm_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    private fun showWarning(type: AuditType) {
        view?.findViewById<TextView>(R.id.cqc_violation_title)?.text = "违规警告"
        view?.findViewById<ImageView>(R.id.cqc_violation_dialog_line)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.cqc_violation_example)?.text = Html.fromHtml("您的行为违反了《隐私政策》和《课程服务协议》中的相关规定，为保护您和家人的个人隐私，请尽快调整")
        setViolationContext(type)
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_no_recover_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_warm_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps the audit type to the short violation label: video, audio and unknown each get their
     * own text.
     */
    private fun setViolationContext(type: AuditType) {
        when (type) {
            AuditType.AuditTypeVideo -> {
                view?.findViewById<TextView>(R.id.cqc_violation_context)?.setText("不文明入镜")
            }
            AuditType.AuditTypeAudio -> {
                view?.findViewById<TextView>(R.id.cqc_violation_context)?.setText("不文明发言")
            }
            AuditType.AuditTypeUnknown -> {
                view?.findViewById<TextView>(R.id.cqc_violation_context)?.setText("不文明现象")
            }
        }
    }

    /**
     * The interrupt variant without any recovery option. The divider line becomes visible and only
     * the no-recover layout is shown.
     */
    private fun showInterrupt(type: AuditType) {
        view?.findViewById<TextView>(R.id.cqc_violation_title)?.text = "违规中断"
        view?.findViewById<ImageView>(R.id.cqc_violation_dialog_line)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.cqc_violation_example)?.text = Html.fromHtml("为保护您和家人的个人隐私，我们根据《隐私政策》和《课程服务协议》关闭了摄像头和麦克风，请尽快与老师联系")
        setViolationContext(type)

        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_warm_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_no_recover_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The interrupt variant with a recovery counter. recover_cnt decides whether the recover
     * button leads to the quiz or is disabled.
     */
    private fun showInterruptRecover(recover_cnt: Int, type: AuditType) {
        view?.findViewById<TextView>(R.id.cqc_violation_title)?.text = "违规中断"
        view?.findViewById<ImageView>(R.id.cqc_violation_dialog_line)?.visibility = View.VISIBLE

        setViolationContext(type)
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_warm_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_no_recover_layout)?.run {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }

        // Zero or a negative count shows "0" and swaps in the disabled style. The click listener
        // is also removed, so tapping the button does nothing. For example, recover_cnt = -1
        // displays "0", not "-1".
        if (recover_cnt <= 0) {
            view?.findViewById<TextView>(R.id.cqc_violation_recover_time)?.text = "0"
            view?.findViewById<TextView>(R.id.cqc_violation_recover_time)?.setTextColor(resources.getColor(R.color.color_cqc_recover_zero))
            view?.findViewById<TextView>(R.id.cqc_violation_recover_btn)?.background = resources.getDrawable(R.drawable.cqc_no_recover)
            view?.findViewById<TextView>(R.id.cqc_violation_recover_btn)?.setTextColor(resources.getColor(R.color.color_cqc_recover_disable))
            view?.findViewById<TextView>(R.id.cqc_violation_recover_btn)?.setOnClickListener(null)
            view?.findViewById<TextView>(R.id.cqc_violation_example)?.text = Html.fromHtml("为保护您和家人的个人隐私，我们根据《隐私政策》和《课程服务协议》关闭了摄像头和麦克风，请尽快与老师联系")
        } else {
            view?.findViewById<TextView>(R.id.cqc_violation_recover_time)?.text = recover_cnt.toString()
            view?.findViewById<TextView>(R.id.cqc_violation_recover_time)?.setTextColor(resources.getColor(R.color.color_cqc_recover_time))
            requireView().findViewById<TextView>(R.id.cqc_violation_recover_btn).background = resources.getDrawable(R.drawable.btn_green_bgl)
            requireView().findViewById<TextView>(R.id.cqc_violation_recover_btn).setTextColor(resources.getColor(R.color.color_cqc_recover))
            view?.findViewById<TextView>(R.id.cqc_violation_recover_btn)?.setOnClickListener {
                showVerifyPage()
            }
            view?.findViewById<TextView>(R.id.cqc_violation_example)?.text = Html.fromHtml("为保护您和家人的隐私，我们根据《隐私政策》和《课程服务协议》关闭了摄像头和麦克风")
        }

        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_interrupt_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    private fun showVerifyPage() {
        showPage(CqcPageType.VERIFY)
    }

    /**
     * Hides all three overlay layers in turn: the sub-page container, the dialog and the outer
     * root. After this no CQC view remains visible.
     */
    private fun closeViolationDialog() {
        hidePage()
        view?.findViewById<ConstraintLayout>(R.id.cqc_violation_dialog_root)?.run {
            if (this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_root)?.run {
            if (this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
            }
        }
    }

    /**
     * Puts the node's own tips in the title and renders its children as HTML in the text view. A
     * null node leaves the title null and the body empty.
     */
    private fun bindTips(node: TipsNode?, titleView: TextView?, textView: TextView?) {
        titleView?.text = node?.tips
        textView?.text = Html.fromHtml(buildTipsHtml(node?.node_list?.toList()))
    }

    /**
     * Flattens two levels of tips into HTML. Each node's tips are followed by its children's tips
     * in red brackets, and nodes are joined with a Chinese enumeration comma. For example, A with
     * children x and y, followed by B without children, gives "A（<font color =
     * 'red'>xy</font>）、B". Levels deeper than the children are not read.
     */
    private fun buildTipsHtml(nodeList: List<TipsNode>?): String {
        var result =  ""
        nodeList?.forEach { node ->
            result += node.tips
            if (node.node_list.isNotEmpty()) {
                result += "（<font color = 'red'>"
                // This inner node shadows the outer one and only reads each child's tips.
                node.node_list.forEach { node ->
                    result += node.tips
                }
                result += "</font>）"
            }
            // No separator is added after the entry that equals the list's last element.
            if (node != nodeList.last())  {
                result += "、"
            }
        }
        return result
    }

    /**
     * Hides the title and all three sub-pages, then reveals the one requested. The container
     * cqc_page_root is made visible at the end in every case.
     */
    private fun showPage(type: CqcPageType) {
        view?.findViewById<TextView>(R.id.tw_cqc_title)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        view?.findViewById<LinearLayout>(R.id.cqc_error_root)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_verify_root)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.cqc_detail_root)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        when(type) {
            CqcPageType.DETAIL -> {
                // The detail content loads asynchronously. Until the success callback runs, the
                // container is visible but all of its sub-pages are hidden.
                viewModel.getViolationConfig({
                    view?.findViewById<TextView>(R.id.tw_cqc_title)?.text = "常见违规行为"
                    var index = 0
                    // Only the first two child nodes are bound: index 0 fills the audio title and
                    // text, index 1 fills the video ones. Any further nodes are counted but not
                    // shown.
                    it.node_list.forEach {
                        when(index) {
                            0 -> {
                                bindTips(it, view?.findViewById<TextView>(R.id.cqc_violation_title_audio), view?.findViewById<TextView>(R.id.cqc_violation_context_audio))
                            }
                            1 -> {
                                bindTips(it, view?.findViewById<TextView>(R.id.cqc_violation_title_video), view?.findViewById<TextView>(R.id.cqc_violation_context_video))
                            }
                        }
                        index++
                    }
                    view?.findViewById<ConstraintLayout>(R.id.cqc_detail_root)?.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    view?.findViewById<TextView>(R.id.tw_cqc_title)?.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                }, {
                    // A failed load replaces the request with the error page, whose button retries
                    // DETAIL.
                    showPage(CqcPageType.ERROR)
                })
            }
            CqcPageType.VERIFY -> {
                view?.findViewById<TextView>(R.id.tw_cqc_title)?.text = "家长验证"
                // Each visit to the verify page draws a fresh question and clears earlier input.
                generateVerifyQuestion()
                view?.findViewById<ConstraintLayout>(R.id.cqc_verify_root)?.run {
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                }
                view?.findViewById<TextView>(R.id.tw_cqc_title)?.run {
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                }
            }
            CqcPageType.ERROR -> {
                // The error page clears the title text but does not make the title visible again.
                view?.findViewById<TextView>(R.id.tw_cqc_title)?.text = ""
                view?.findViewById<LinearLayout>(R.id.cqc_error_root)?.run {
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                }
            }
        }
        if (requireView().findViewById<ConstraintLayout>(R.id.cqc_page_root).visibility != View.VISIBLE) {
            view?.findViewById<ConstraintLayout>(R.id.cqc_page_root)?.run {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drops at most one leading zero before comparing as strings. For example, with answer "36",
     * the input "036" matches, but "0036" becomes "036" and does not.
     */
    private fun isAnswerCorrect(): Boolean {
        var user = viewModel.numberInput.value?: ""
        if (user.startsWith("0")) {
            user = user.substring(1, user.length)
        }
        return viewModel.answer == user
    }

    /**
     * Clears the input first, then stores the expected product in the view model. Both factors are
     * drawn from 2 to 9 inclusive, so answers range from 4 to 81; for example, 7 and 8 store "56".
     */
    private fun generateVerifyQuestion() {
        viewModel.numberInput.value = ""
        val first = (2..9).random()
        val second = (2..9).random()
        viewModel.answer = (first * second).toString()
        view?.findViewById<TextView>(R.id.cqc_verify_first_number)?.run {
            text = first.toString()
        }
        view?.findViewById<TextView>(R.id.cqc_verify_second_number)?.run {
            text = second.toString()
        }
    }

    /**
     * Hides only the sub-page container. The dialog and outer root stay as they are.
     */
    private fun hidePage() {
        if (requireView().findViewById<ConstraintLayout>(R.id.cqc_page_root).visibility == View.VISIBLE) {
            view?.findViewById<ConstraintLayout>(R.id.cqc_page_root)?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Only NORMAL messages update the UI; any other message type is ignored.
     */
    override fun onAuditStateChanged(state: UserAuditState, type: CQCMessageType) {
        if (type != CQCMessageType.NORMAL) {
            return
        }
        showAuditState(state)
    }

    /**
     * Closes the overlay before running the optional callback, so the callback sees the dialog
     * already hidden.
     */
    override fun onRecover(overdue: (() -> Unit)?) {
        closeViolationDialog()
        overdue?.invoke()
    }

}
