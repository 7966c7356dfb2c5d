/*
 * Shows a set of vote options, lets the user pick one, submits it and switches among the submit,
 * spinner, edit and result panels. Three LiveData values hold the option map, the submit state and
 * the current pick. Observers registered in initView redraw the items, swap the panels and shade
 * the submit button, but they only run while the view's own lifecycle is STARTED, which attaching
 * and detaching drive. Callers load data with setVoteData and push later changes through
 * setStateAndOptions. Clicks change VoteItem.answerType in place and then reassign the LiveData so
 * the observers redraw. A correct result plays a Lottie celebration over the correct item and then
 * hands stimulateEntity to stimulateManager.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.stimulate.api.IStimulateManager
import com.edu.classroom.stimulate.api.model.StimulateEntity
import com.edu.com.edu.classroom.npy.vote.ui.R
import com.edu.com.edu.classroom.npy.vote.ui.log.VoteLogger
import com.edu.com.edu.classroom.npy.vote.ui.repository.VoteRepository2
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteAnimations
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteImageRegistry
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteImageSize
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItem
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemAnswerType
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemBean
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteSubmitState
import com.edu.room.base.widget.SimpleTextToast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.agilelogger.ALog
import edu.drariza.common.ErrNo
import edu.drariza.vote.SubmitVoteResponse
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * The view acts as its own LifecycleOwner, so its LiveData observers follow this view's window
 * attachment rather than an Activity or Fragment.
 */
class NpyVoteLayout : LinearLayout, LifecycleOwner {

    /**
     * It is read when a correct result is shown and captured by the celebration, then dispatched
     * once the animation ends.
     */
    var stimulateEntity: StimulateEntity? = null
    /**
     * It is cleared on detach, so it must be set again after each reattach for the celebration to
     * dispatch anything.
     */
    var stimulateManager: IStimulateManager? = null

    /**
     * It is set by setVoteData; until then the submit click returns without doing anything.
     */
    private var voteId: String? = null
    /**
     * It holds the last option known to be submitted: the one loaded as SELECTED, or the one whose
     * submit succeeded. The submit click compares the current pick with it to skip resending an
     * unchanged answer.
     */
    private var selectedOption: VoteItem? = null
    /**
     * It is filled with the correct item's layoutLeft pixel position, which dispatchCelebrate uses
     * as the base of the Lottie left margin.
     */
    private var selectedIndex: Int = 0

    /**
     * It is keyed by VoteItem.index. The map is changed in place and then set again, and setValue
     * notifies observers even when the same map instance is passed.
     */
    private val optionsLiveData = MutableLiveData<HashMap<Int, VoteItemBean>>()
    /**
     * It starts as null, and its observer ignores null. The options observer also reads this value
     * directly to decide whether to celebrate or report.
     */
    private val stateLiveData = MutableLiveData<VoteSubmitState?>(null)
    /**
     * It holds the user's current pick, or null. The submit click needs it to be non-null, and its
     * observer shades the submit button while it is null.
     */
    private val selectedLiveData = MutableLiveData<VoteItem?>(null)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Dropping stimulateManager means a celebration that ends after detach dispatches no stimulate
     * entity.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10210).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        stimulateManager = null
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10194).isSupported) {
            return
        }
        // Because a root is passed, inflate attaches the layout to this view and returns this
        // view, so the listener below is registered on the NpyVoteLayout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.npy_vote_layout, this as ViewGroup)
        view.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10216).isSupported) {
                    return
                }
                // Observers stop receiving updates at ON_STOP and stay registered, so they resume
                // at ON_START when the view is attached again.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun onViewAttachedToWindow(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10217).isSupported) {
                    return
                }
                // The registry moves up to RESUMED on attach. Observers become active at STARTED
                // and then receive any value set since they last saw it, such as data passed to
                // setVoteData before the view was attached.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }
        })

        // Each emission rebinds every item from its current VoteItem. The map is a HashMap, so
        // items are visited in no particular order, and their position on screen comes from the
        // order setVoteData added the views.
        optionsLiveData.observe(this) { data ->
            if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 10218).isSupported) {
                return@observe
            }
            data?.forEach {
                it.value.run {
                    voteItemView.bind(voteItem.itemType, voteItem.answerType, voteItem.text, VoteImageRegistry.getImageResId(voteItem.text, voteItem.answerType))
                    // This runs on every options emission while the state is SubmittedCorrect, so
                    // each refresh in that state starts the celebration again. The NoAnim result
                    // states never celebrate.
                    if (voteItem.answerType == VoteItemAnswerType.CORRECT && stateLiveData.value == VoteSubmitState.SubmittedCorrect) {
                        selectedIndex = voteItemView.layoutLeft
                        dispatchCelebrate(selectedIndex, stimulateEntity)
                    }
                    // This is reached only with the animated SubmittedNotCorrect state; the NoAnim
                    // variant skips report().
                    if (voteItem.answerType == VoteItemAnswerType.UNCORRECT && stateLiveData.value == VoteSubmitState.SubmittedNotCorrect) {
                        voteItemView.report()
                    }
                }
            }
        }

        // When nothing is picked, the submit button gets the fg_vote_operation_layout foreground;
        // when there is a pick, the foreground is removed.
        selectedLiveData.observe(this) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 10219).isSupported) {
                return@observe
            }
            if (it == null) {
                findViewById<LinearLayout>(R.id.npy_vote_operation_submit_layout)?.foreground = resources.getDrawable(R.drawable.fg_vote_operation_layout)
            } else {
                findViewById<LinearLayout>(R.id.npy_vote_operation_submit_layout)?.foreground = null
            }
        }

        // Every non-null state goes to applyState, including a state equal to the previous one,
        // because setValue always notifies.
        stateLiveData.observe(this) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 10220).isSupported) {
                return@observe
            }
            if (it != null) {
                applyState(it)
            }
        }

        findViewById<LinearLayout>(R.id.npy_vote_operation_submit_layout)?.setOnClickListener(SubmitClickListener())

        // Edit turns the locked options back to NOTSELECTED but leaves the submitted item
        // SELECTED, and selectedLiveData still holds it. If the user submits again without
        // changing the pick, the submit click takes the repeat path and sends no request.
        findViewById<LinearLayout>(R.id.npy_vote_operation_edit_layout)?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10224).isSupported) {
                    return
                }
                SoundPool.getInstance().play(R.raw.vote_item_click)
                optionsLiveData.value?.let { options ->
                    val items = ArrayList<VoteItem>()
                    for (it in options) {
                        if (it.value.voteItem.answerType == VoteItemAnswerType.NOTSELECTABLE) {
                            it.value.voteItem.answerType = VoteItemAnswerType.NOTSELECTED
                        }
                        items.add(it.value.voteItem)
                    }
                    // The state is set before the options, so the options observer already sees
                    // Submittable when it rebinds.
                    setStateAndOptions(VoteSubmitState.Submittable, items)
                }
            }
        })
    }

    /**
     * The method only adds views and never removes earlier ones; clearOptions removes them and
     * resets the pick. For example, with three options the Small margins are used, and with one or
     * two options the Larger margins are used.
     */
    fun setVoteData(vId: String, state: VoteSubmitState, list: List<VoteItem>) {
        if (PatchProxy.proxy(arrayOf(vId, state, list), this, changeQuickRedirect, false, 10195).isSupported) {
            return
        }
        this.voteId = vId
        val layoutSize = chooseLayoutSize(list)
        val optionMap = HashMap<Int, VoteItemBean>()
        for (option in list) {
            val voteItemView = VoteItemView(context).setVoteLayout(this@NpyVoteLayout)
            var layoutParams: ConstraintLayout.LayoutParams? = null
            when (layoutSize) {
                VoteImageSize.Small -> {
                    // Both sizes use the same square item size and the same top and bottom
                    // margins. Only the right margin differs, small or large.
                    layoutParams = ConstraintLayout.LayoutParams(resources.getDimension(R.dimen.npy_vote_item_size).toInt(), resources.getDimension(R.dimen.npy_vote_item_size).toInt())
                    layoutParams.setMargins(0, resources.getDimension(R.dimen.npy_vote_item_margin_top).toInt(),
                            resources.getDimension(R.dimen.npy_vote_item_margin_right_small).toInt(), resources.getDimension(R.dimen.npy_vote_item_margin_bottom).toInt())
                }
                VoteImageSize.Larger -> {
                    layoutParams = ConstraintLayout.LayoutParams(resources.getDimension(R.dimen.npy_vote_item_size).toInt(), resources.getDimension(R.dimen.npy_vote_item_size).toInt())
                    layoutParams.setMargins(0, resources.getDimension(R.dimen.npy_vote_item_margin_top).toInt(),
                            resources.getDimension(R.dimen.npy_vote_item_margin_right_large).toInt(), resources.getDimension(R.dimen.npy_vote_item_margin_bottom).toInt())
                }
            }
            // Clicks on an item go to dispatchOptionClick, which acts only in the Submittable
            // state.
            voteItemView.setClickTask { view -> dispatchOptionClick(view) }
            // A preloaded SELECTED option counts as both the current pick and the
            // already-submitted answer. If several are SELECTED, the last one in the list wins.
            if (option.answerType == VoteItemAnswerType.SELECTED) {
                selectedLiveData.value = option
                selectedOption = option
            }
            // The bean is stored only if the options container exists. If two options share an
            // index, both views are added but the map keeps only the later one, so the earlier
            // view is never rebound.
            findViewById<LinearLayout>(R.id.npy_vote_options_layout)?.run {
                addView(voteItemView, layoutParams)
                optionMap[option.index] = VoteItemBean(option, voteItemView)
            }
        }
        // The state is set before the options so that the options observer reads the new state
        // when it decides whether to celebrate.
        stateLiveData.value = state
        optionsLiveData.value = optionMap
    }

    /**
     * A null options list changes only the state; otherwise each listed option replaces the stored
     * VoteItem with the same index.
     */
    fun setStateAndOptions(state: VoteSubmitState, options: List<VoteItem>?) {
        if (PatchProxy.proxy(arrayOf(state, options), this, changeQuickRedirect, false, 10196).isSupported) {
            return
        }
        stateLiveData.value = state
        options?.let { refreshOptions(it) }
    }

    /**
     * Options whose index is not in the map are ignored. Nothing happens before setVoteData has
     * filled the map, since the map is null then and the value stays null.
     */
    private fun refreshOptions(options: List<VoteItem>) {
        if (PatchProxy.proxy(arrayOf(options), this, changeQuickRedirect, false, 10197).isSupported) {
            return
        }
        val list = optionsLiveData.value

        for (option in options) {
            list?.get(option.index)?.let {
                it.voteItem = option
                list[option.index] = it
            }
        }
        // The same map is set again so that the observers rebind all items, not only the replaced
        // ones.
        optionsLiveData.value = list
    }


    /**
     * The spinner is stopped on every state change, so only a later Submitting state keeps it
     * rotating; showSubmitting starts it again. A state not listed here only stops the spinner.
     */
    private fun applyState(state: VoteSubmitState) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 10198).isSupported) {
            return
        }
        val submitCircleAnim = findViewById<ImageView>(R.id.npy_vote_operation_submitting_anim);
        stopAnim(submitCircleAnim)
        when (state) {
            VoteSubmitState.Submittable -> showSubmittable()
            VoteSubmitState.Submitting -> showSubmitting()
            VoteSubmitState.Edit -> showEdit()
            VoteSubmitState.SubmittedCorrect -> showResult(R.drawable.icon_vote_result_correct, true)
            VoteSubmitState.SubmittedNotCorrect -> showResult(R.drawable.icon_vote_result_uncorrect, true)
            VoteSubmitState.SubmittedCorrectNoAnim -> showResult(R.drawable.icon_vote_result_correct, false)
            VoteSubmitState.SubmittedNotCorrectNoAnim -> showResult(R.drawable.icon_vote_result_uncorrect, false)
            VoteSubmitState.UnSubmit -> showUnsubmit()
            else -> {
            }
        }
    }

    //提交按钮
    private fun showSubmittable() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10199).isSupported) {
            return
        }
        // The panels are toggled with guarded visibility writes that change a view only when its
        // visibility differs. Here the operation frame is shown with just the submit button inside
        // it.
        findViewById<FrameLayout>(R.id.npy_vote_result_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_edit_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_submitting_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<FrameLayout>(R.id.npy_vote_operation_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_submit_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    //转圈
    private fun showSubmitting() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10200).isSupported) {
            return
        }
        // The operation frame is shown with only the submitting layout inside it, and the spinner
        // image inside it starts to rotate.
        findViewById<FrameLayout>(R.id.npy_vote_result_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_edit_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_submit_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<FrameLayout>(R.id.npy_vote_operation_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_submitting_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        startRotateAnim(context, findViewById(R.id.npy_vote_operation_submitting_anim))
    }

    //编辑框
    private fun showEdit() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10201).isSupported) {
            return
        }
        // The operation frame is shown with only the edit button inside it.
        findViewById<FrameLayout>(R.id.npy_vote_result_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_submit_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_submitting_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<FrameLayout>(R.id.npy_vote_operation_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_edit_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    //答案结果
    private fun showResult(bottomRes: Int, withAnim: Boolean) {
        if (PatchProxy.proxy(arrayOf(bottomRes, withAnim), this, changeQuickRedirect, false, 10202).isSupported) {
            return
        }
        // The result icon is set first. The result frame is hidden before it is faded in, and the
        // submitted row is shown instead of the unsubmitted row.
        findViewById<ImageView>(R.id.npy_vote_operation_result_image)?.setImageResource(bottomRes)
        findViewById<LinearLayout>(R.id.npy_vote_operation_result_unsubmit_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<FrameLayout>(R.id.npy_vote_result_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_result_submit_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        if (withAnim) {
            // With animation, the result frame's fadeIn is passed as the trailing lambda of
            // fadeOut instead of being called directly. Without animation, the operation frame is
            // hidden at once and the result frame is faded in.
            VoteAnimations.fadeOut(findViewById<FrameLayout>(R.id.npy_vote_operation_layout)) {
                VoteAnimations.fadeIn(findViewById<FrameLayout>(R.id.npy_vote_result_layout))
            }
        } else {
            findViewById<FrameLayout>(R.id.npy_vote_operation_layout)?.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
            VoteAnimations.fadeIn(findViewById<FrameLayout>(R.id.npy_vote_result_layout))
        }
    }

    /**
     * The operation frame and the submitted row are hidden, and the result frame is shown with the
     * unsubmitted row, all without animation.
     */
    private fun showUnsubmit() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10203).isSupported) {
            return
        }
        findViewById<FrameLayout>(R.id.npy_vote_operation_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        findViewById<LinearLayout>(R.id.npy_vote_operation_result_submit_layout)?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }

        findViewById<FrameLayout>(R.id.npy_vote_result_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        findViewById<LinearLayout>(R.id.npy_vote_operation_result_unsubmit_layout)?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * This inner class is nested inside the layout, so it and its two callbacks read and write the
     * layout's LiveData and fields directly.
     */
    private inner class SubmitClickListener : OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 10221).isSupported) {
                return
            }
            // The click does nothing when there is no pick or setVoteData has not run yet.
            val item = selectedLiveData.value ?: return
            val id = voteId ?: return
            SoundPool.getInstance().play(R.raw.vote_item_click)
            // The state is switched to Submitting before the branch, so the spinner shows even on
            // the repeat path, which then moves straight to Edit.
            setStateAndOptions(VoteSubmitState.Submitting, null)
            // The pick is compared with the last submitted option using ==, so VoteItem's equals
            // decides whether the repeat path is taken. That path locks the other options exactly
            // as a successful submit does, but sends no request.
            if (item == selectedOption) {
                optionsLiveData.value?.let {
                    val items = ArrayList<VoteItem>()
                    for (optionBean in it) {
                        if (optionBean.key != item.index) {
                            optionBean.value.voteItem.answerType = VoteItemAnswerType.NOTSELECTABLE
                        }
                        items.add(optionBean.value.voteItem)
                    }
                    setStateAndOptions(VoteSubmitState.Edit, items)
                }
                VoteLogger.logSubmitRepeat(Bundle().apply {
                    putString("voteId", id)
                    putInt("answer", item.index)
                })
            } else {
                VoteLogger.logSubmit(Bundle().apply {
                    putString("voteId", id)
                    putInt("answer", item.index)
                })
                // A single index is sent for the current room. Both callbacks call setValue on
                // LiveData, which LiveData allows only on the main thread.
                VoteRepository2.submitVote(ClassroomConfig.get().roomId, id, listOf(item.index))
                    .applySchedulers()
                    .subscribe(SubmitSuccessCallback(id, item), SubmitErrorCallback(id, item))
            }
        }

        /**
         * The response body is not read: any successful emission marks the item as submitted,
         * locks all other options as NOTSELECTABLE and moves to Edit.
         */
        private inner class SubmitSuccessCallback(private val voteId: String, private val item: VoteItem) : Consumer<SubmitVoteResponse> {

            override fun accept(response: SubmitVoteResponse?) {
                if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 10222).isSupported) {
                    return
                }
                // Recording the item here makes a later submit of the same pick take the repeat
                // path.
                selectedOption = item
                optionsLiveData.value?.let {
                    val items = ArrayList<VoteItem>()
                    for (optionBean in it) {
                        if (optionBean.key != item.index) {
                            optionBean.value.voteItem.answerType = VoteItemAnswerType.NOTSELECTABLE
                        }
                        items.add(optionBean.value.voteItem)
                    }
                    setStateAndOptions(VoteSubmitState.Edit, items)
                }
                VoteLogger.logSubmitSuccess(Bundle().apply {
                    putString("voteId", voteId)
                    putInt("answer", item.index)
                    putString("result", "success")
                })

                // 记录提交成功。
                ESDKMonitor.sendEvent("classroom_vote_service", JSONObject().apply {
                    put("vote_submit_result", 0)
                    put("vote_submit_error_code", 0)
                }, null)
            }
        }

        /**
         * Both failure branches show a toast. A vote-not-begun error leaves the state as it was
         * set before the request; any other error returns to Submittable and keeps the current
         * pick.
         */
        private inner class SubmitErrorCallback(private val voteId: String, private val item: VoteItem) : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 10223).isSupported) {
                    return
                }
                // Errors that are not ApiServerException are reported with the PARAMS_ERROR code.
                val errCode = if (throwable is ApiServerException) throwable.errNo else ErrNo.PARAMS_ERROR.value
                VoteLogger.logSubmitError(Bundle().apply {
                    putString("voteId", voteId)
                    putInt("answer", item.index)
                    putString("result", "error")
                    putInt("errNo", errCode)
                })
                if (errCode != ErrNo.VOTE_NOT_BEGIN.value) {
                    SimpleTextToast(context).showText("提交失败，请重试")
                    setStateAndOptions(VoteSubmitState.Submittable, null)
                } else {
                    SimpleTextToast(context).showText("答题结束啦，不能再次提交")
                }

                // 这里记录提交失败。
                ESDKMonitor.sendEvent("classroom_vote_service", JSONObject().apply {
                    // The monitor event uses result 1 with the error code on failure, where the
                    // success event sends 0 and 0.
                    put("vote_submit_result", 1)
                    put("vote_submit_error_code", errCode)
                }, null)
            }
        }
    }

    // 旋转图片。
    private fun startRotateAnim(context: Context, view: View?) {
        if (PatchProxy.proxy(arrayOf(context, view), this, changeQuickRedirect, false, 10205).isSupported) {
            return
        }
        // A LinearInterpolator is set so that the loaded rotation keeps a constant speed instead
        // of using an easing curve.
        val rotateAnim = AnimationUtils.loadAnimation(context, R.anim.vote_submiting_rotate)
        rotateAnim.interpolator = LinearInterpolator()
        view?.startAnimation(rotateAnim)
    }

    private fun stopAnim(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 10206).isSupported) {
            return
        }
        view?.clearAnimation()
    }

    /**
     * For example, if A is SELECTED and the user taps B, A becomes NOTSELECTED and B becomes
     * SELECTED, and the pick is B. Tapping B again sets it to NOTSELECTED and clears the pick.
     */
    private fun dispatchOptionClick(view: VoteItemView) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 10204).isSupported) {
            return
        }
        // Picks are locked in every state except Submittable, including Edit and all result
        // states.
        if (stateLiveData.value != VoteSubmitState.Submittable) {
            return
        }
        SoundPool.getInstance().play(R.raw.vote_item_click)
        val options = optionsLiveData.value
        options?.let {
            for (entry in it) {
                if (entry.value.voteItemView == view) {
                    // Any type other than NOTSELECTED on the tapped item counts as a deselect.
                    if (entry.value.voteItem.answerType == VoteItemAnswerType.NOTSELECTED) {
                        entry.value.voteItem.answerType = VoteItemAnswerType.SELECTED
                        selectedLiveData.value = entry.value.voteItem
                    } else {
                        entry.value.voteItem.answerType = VoteItemAnswerType.NOTSELECTED
                        selectedLiveData.value = null
                    }
                } else {
                    entry.value.voteItem.answerType = VoteItemAnswerType.NOTSELECTED
                }
            }
        }
        // The same map is set again so every item rebinds with its new answerType.
        optionsLiveData.value = options
    }


    /**
     * For example, an item whose layoutLeft is 300 px, with an offset dimension of 20 px, gets a
     * left margin of 320 px. Zero biases pin the animation to the top-left of its constraints.
     */
    private fun dispatchCelebrate(index: Int, stimulateEntity: StimulateEntity?) {
        if (PatchProxy.proxy(arrayOf(index, stimulateEntity), this, changeQuickRedirect, false, 10207).isSupported) {
            return
        }
        // The method returns early if the Lottie view is missing or its params are not
        // ConstraintLayout params.
        val layoutParams = findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.layoutParams as? ConstraintLayout.LayoutParams
                ?: return
        layoutParams.setMargins(index + resources.getDimension(R.dimen.npy_vote_anim_start_offset).toInt(), 0, 0, 0)
        layoutParams.verticalBias = 0f
        layoutParams.horizontalBias = 0f
        findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.layoutParams = layoutParams
        findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.setAnimation("celebrate/celebrate.json")
        findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.setImageAssetsFolder("celebrate/images")
        findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.loop(false)
        // Old listeners are removed so that repeated celebrations do not pile up and dispatch the
        // entity more than once.
        findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 10226).isSupported) {
                    return
                }
                ALog.d("vote", "AnimEnd")
                // The entity captured when the celebration started is sent, while the manager is
                // read only when the animation ends.
                stimulateEntity?.let { stimulateManager?.dispatchStimulateEntity(it) }
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
        findViewById<LottieAnimationView>(R.id.npy_vote_operation_celebrate_lottie)?.playAnimation()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Kotlin runs property initializers before a secondary constructor's body, so the registry
     * exists before initView registers observers, even though it is declared down here.
     */
    private var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * This removes the item views and the pick but leaves the option map and the state untouched.
     * Those are replaced by the next setVoteData call.
     */
    fun clearOptions() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10209).isSupported) {
            return
        }
        findViewById<LinearLayout>(R.id.npy_vote_options_layout)?.removeAllViews()
        selectedLiveData.value = null
        selectedOption = null
    }

    private fun chooseLayoutSize(options: List<VoteItem>): VoteImageSize {
        val result = PatchProxy.proxy(arrayOf(options), this, changeQuickRedirect, false, 10208)
        if (result.isSupported) {
            return result.result as VoteImageSize
        }
        // Three or more options use the Small right margin, and zero to two options use the Larger
        // one.
        return if (options.size > 2) VoteImageSize.Small
        else VoteImageSize.Larger
    }

    companion object {

        /**
         * It is passed to each PatchProxy.proxy guard. When a guard reports isSupported, the
         * method returns at once, or in chooseLayoutSize returns the guard's result.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
