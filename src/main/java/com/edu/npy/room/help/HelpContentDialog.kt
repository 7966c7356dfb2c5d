/*
 * A full-screen dialog that opens on a refresh prompt and can switch to a help form, where the
 * user picks problem tags, types a description and submits it through NpyHelpViewModel. onCreate
 * inflates the layout and wires all listeners, and the view model then drives the screen by
 * calling updateStatus and setSubmitEnabled, which toggle the loading, failure and content panes
 * and the commit button. showRefreshView, showHelpPage and hideAll swap the visible panes and
 * record whether the help page is up in HelpStateManager. Each method first calls PatchProxy.proxy
 * and returns at once when it reports the call as supported.
 */
package com.edu.npy.room.help

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.ui.view.extend.trackClick
import com.edu.room.base.BaseDialog
import com.edu.npy.room.help.log.NpyHelpLog
import com.edu.npy.room.help.log.NpyRefreshLog
import com.edu.npy.room.help.model.HelpStateManager
import com.edu.npy.room.help.viewmodel.HelpStatus
import com.edu.npy.room.help.viewmodel.NpyHelpViewModel
import com.edu.npy.room.help.widget.NpyHelpTagContainer
import com.edu.room.base.throttleClick
import com.edu.room.base.anim.EmojiLengthInputFilter
import com.edu.room.base.anim.lengthWithEmoji
import com.edu.room.base.feedback.LogUploader
import com.edu.room.base.widget.InnerLightContainer
import com.edu.room.base.widget.InnerLightTextView
import com.edu.room.base.widget.RoomLoadingView
import com.edu.room.base.widget.showRoomLoading
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * The dialog keeps the activity so touch handlers can hide the soft keyboard of its focused view,
 * and it shares the view model with the tag container set up in initTagContainer.
 */
class HelpContentDialog(
    private var activity: Activity,
    private val viewModel: NpyHelpViewModel
) : BaseDialog(activity, R.style.EC_Dialog_Base_Theme) {
    /**
     * Called by the refresh button after the dialog is dismissed; its Boolean result is ignored
     * there, and the default does nothing and returns false.
     */
    var refreshFunc: () -> Boolean = { false }
        set(value) {
            // When the proxy reports the call as supported, the assignment is skipped and the
            // previous function stays in place.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 13915).isSupported) {
                return
            }
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13916).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below; without the layout those lookups return null
        // and the ?. calls silently bind nothing.
        setContentView(R.layout.npy_help_fragment)
        window?.run {
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21, so older devices just get
            // the full-size window.
            if (Build.VERSION.SDK_INT >= 21) addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // Outside taps cannot cancel the dialog; the close, cancel and refresh buttons all end it
        // through dismiss().
        setCanceledOnTouchOutside(false)
        // Each init step only looks up views and attaches listeners or filters, so their relative
        // order does not matter, but all must run after setContentView.
        initControlView()
        initEditText()
        bindFailRetry()
        initTagContainer()
        bindButtons()
        findViewById<RoomLoadingView>(R.id.ll_help_loading)?.setTextColor(Color.parseColor("#8025352C"))
        (findViewById<ConstraintLayout>(R.id.help_root))?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, m: MotionEvent): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(view, m), this, changeQuickRedirect, false, 13938)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // On any press on blank root space, the keyboard is hidden before the touch is
                // consumed.
                if (m.action == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(activity)
                }
                // Returning true consumes the whole gesture on the root so it does not reach views
                // beneath.
                return true
            }
        })
        (findViewById<ScrollView>(R.id.help_scroll))?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, m: MotionEvent): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(view, m), this, changeQuickRedirect, false, 13939)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                if (m.action == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(activity)
                }
                // Returning false lets the ScrollView still scroll after the keyboard is hidden on
                // ACTION_DOWN.
                return false
            }
        })
        // The dialog starts on the refresh prompt; show() calls this again after super.show() so
        // every reopening resets to the same pane.
        showRefreshView()
    }

    /**
     * Maps a view-model status to pane visibility. For example, STATUS_ERROR hides the scroll
     * content and spinner and shows the tappable failure container, whose click retries loading.
     */
    fun updateStatus(status: HelpStatus) {
        if (PatchProxy.proxy(arrayOf<Any?>(status), this, changeQuickRedirect, false, 13917).isSupported) {
            return
        }
        when (status) {
            HelpStatus.STATUS_LOADING -> {
                findViewById<ScrollView>(R.id.help_scroll)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.help_fail_container)?.visibility = View.GONE
                findViewById<RoomLoadingView>(R.id.ll_help_loading)?.showRoomLoading()
            }
            HelpStatus.STATUS_ERROR -> {
                findViewById<ScrollView>(R.id.help_scroll)?.visibility = View.GONE
                findViewById<RoomLoadingView>(R.id.ll_help_loading)?.hide()
                findViewById<ConstraintLayout>(R.id.help_fail_container)?.visibility = View.VISIBLE
            }
            HelpStatus.STATUS_LOAD_SUCCESS -> {
                findViewById<ConstraintLayout>(R.id.help_fail_container)?.visibility = View.GONE
                findViewById<RoomLoadingView>(R.id.ll_help_loading)?.hide()
                findViewById<ScrollView>(R.id.help_scroll)?.visibility = View.VISIBLE
                // tagShowed guards against rebuilding the tags when the load-success status
                // arrives more than once, which would otherwise discard the user's current
                // selection display.
                findViewById<NpyHelpTagContainer>(R.id.help_tag_container)?.let {
                    if (!it.tagShowed) {
                        it.showTags(viewModel.problemTypes, false)
                    }
                }
                // Lets the view model recompute whether submit is allowed now that tags are
                // visible; it answers through setSubmitEnabled.
                viewModel.updateSubmitEnabled()
            }
            // Both submitting states block repeat taps; the button becomes clickable again only
            // through setSubmitEnabled(true).
            HelpStatus.STATUS_SUBMITING -> findViewById<InnerLightTextView>(R.id.btn_help_commit)?.isClickable = false
            HelpStatus.STATUS_SUBMIT_SUCCESS -> findViewById<InnerLightTextView>(R.id.btn_help_commit)?.isClickable = false
            else -> {
            }
        }
        // Every status, including ones with no UI branch, is logged by its enum name under the key
        // "status".
        val statusText = status.toString()
        val bundle = Bundle()
        bundle.putString("status", statusText)
        NpyHelpLog.logStatus(bundle)
    }

    /**
     * Enabled and disabled differ in clickability, selected state, foreground and text color; the
     * enabled branch returns early so the disabled styling below never overwrites it.
     */
    fun setSubmitEnabled(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Boolean.valueOf(enable)), this, changeQuickRedirect, false, 13918).isSupported) {
            return
        }
        findViewById<InnerLightTextView>(R.id.btn_help_commit)?.isClickable = enable
        if (enable) {
            findViewById<InnerLightTextView>(R.id.btn_help_commit)?.let {
                it.isSelected = true
                it.setForegroundColor(R.color.color_help_commit_enable_foreground)
                it.setTextColor(getContext().getResources().getColor(R.color.white))
            }
            return
        }
        findViewById<InnerLightTextView>(R.id.btn_help_commit)?.let {
            it.isSelected = false
            it.setForegroundColor(R.color.color_help_commit_disable_foreground)
            it.setTextColor(getContext().getResources().getColor(R.color.color_help_commit_disable_text))
        }
    }

    fun bindButtons() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13919).isSupported) {
            return
        }
        // Close only dismisses; unlike cancel it sends no give-up event.
        findViewById<ImageView>(R.id.refresh_dialog_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13935).isSupported) {
                    return
                }
                dismiss()
                trackClick(view)
            }
        })
        findViewById<InnerLightTextView>(R.id.btn_help_refresh)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13936).isSupported) {
                    return
                }
                // The dialog is dismissed before refreshFunc runs, so the refresh action starts
                // with the dialog already gone.
                dismiss()
                refreshFunc.invoke()
                trackClick(view)
                NpyRefreshLog.logRefreshClick()
            }
        })
        findViewById<InnerLightTextView>(R.id.btn_help_help)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13937).isSupported) {
                    return
                }
                showHelpPage()
                trackClick(view)
            }
        })
    }

    fun initControlView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13920).isSupported) {
            return
        }
        findViewById<InnerLightTextView>(R.id.btn_help_cancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13931).isSupported) {
                    return
                }
                // A give-up event is sent only when the user leaves after at least one failed
                // submit and no successful one; e.g. 2 failures and 0 successes sends
                // help_submit_giveup = 2.
                val failCount = viewModel.submitFailCount
                if (failCount > 0 && viewModel.submitSuccessCount <= 0) {
                    // Math.rint rounds the device score to the nearest whole value, with halves
                    // going to the even neighbor: 72.5 becomes 72.0 and 73.5 becomes 74.0.
                    val rint = Math.rint(ClassroomConfig.getInstance().deviceConfig.deviceScore.invoke().toDouble())
                    JSONObject().put("help_submit_giveup", viewModel.submitFailCount)
                        .put("device_score", rint)
                        .also {
                            ESDKMonitor.sendEvent("classroom_help_service", it, null)
                        }
                }
                dismiss()
                trackClick(view)
            }
        })
        // throttleClick limits rapid taps, and the button is also made unclickable right away so a
        // second tap cannot start another submit while this one runs.
        findViewById<InnerLightTextView>(R.id.btn_help_commit)?.setOnClickListener(throttleClick { view ->
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13932).isSupported) {
                return@throttleClick
            }
            findViewById<InnerLightTextView>(R.id.btn_help_commit)?.isClickable = false
            trackClick(view)
            viewModel.submitHelp()
            // Client logs are uploaded alongside every submit attempt, whether or not the submit
            // later succeeds.
            context?.let { LogUploader.uploadLogs(it) }
        })
    }

    fun showHelpPage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13921).isSupported) {
            return
        }
        // The help flag in HelpStateManager is set true only here; showRefreshView and hideAll
        // reset it to false.
        HelpStateManager.setHelpShowing(true)
        findViewById<ConstraintLayout>(R.id.help_root)?.visibility = View.VISIBLE
        findViewById<Group>(R.id.refresh_root)?.visibility = View.GONE
        findViewById<InnerLightContainer>(R.id.help_container)?.visibility = View.VISIBLE
        // Problem types are reloaded unless content is already loaded or a submit is in progress
        // or done; a null status (nothing observed yet) or STATUS_ERROR triggers a load, so
        // reopening after a failure retries automatically.
        val helpStatus = viewModel.statusLiveData.value
        if (helpStatus != null) {
            when (helpStatus) {
                HelpStatus.STATUS_LOAD_SUCCESS, HelpStatus.STATUS_SUBMITING, HelpStatus.STATUS_SUBMIT_SUCCESS -> {
                }
                else -> viewModel.loadProblemTypesIfNeeded()
            }
        } else {
            viewModel.loadProblemTypesIfNeeded()
        }
        NpyHelpLog.logHelpShow()
    }

    fun showRefreshView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13922).isSupported) {
            return
        }
        HelpStateManager.setHelpShowing(false)
        findViewById<ConstraintLayout>(R.id.help_root)?.visibility = View.VISIBLE
        findViewById<InnerLightContainer>(R.id.help_container)?.visibility = View.GONE
        findViewById<Group>(R.id.refresh_root)?.visibility = View.VISIBLE
    }

    /**
     * Unlike showRefreshView, this hides the root too, leaving the dialog window up but empty, and
     * logs the hide.
     */
    fun hideAll() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13923).isSupported) {
            return
        }
        HelpStateManager.setHelpShowing(false)
        findViewById<ConstraintLayout>(R.id.help_root)?.visibility = View.GONE
        findViewById<InnerLightContainer>(R.id.help_container)?.visibility = View.GONE
        findViewById<Group>(R.id.refresh_root)?.visibility = View.GONE
        NpyHelpLog.logHelpHide()
    }

    fun bindFailRetry() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13924).isSupported) {
            return
        }
        findViewById<ConstraintLayout>(R.id.help_fail_container)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13934).isSupported) {
                    return
                }
                // The failure pane is only visible after STATUS_ERROR, so this click is the manual
                // retry path for loading problem types.
                viewModel.loadProblemTypesIfNeeded()
            }
        })
    }

    fun initTagContainer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13925).isSupported) {
            return
        }
        // The tag container reports selections to the same view model, which feeds
        // updateSubmitEnabled.
        findViewById<NpyHelpTagContainer>(R.id.help_tag_container)?.viewModel = viewModel
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initEditText() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13927).isSupported) {
            return
        }
        // The filter caps input at maxInputLength as counted with emoji taken into account, so the
        // live count below can reach but not pass the maximum.
        findViewById<EditText>(R.id.help_edit)?.setFilters(arrayOf<InputFilter>(EmojiLengthInputFilter(viewModel.maxInputLength)))
        // The initial counter shows the view model's pendingCount, so text counted earlier in the
        // same view model is reflected before any new typing.
        findViewById<TextView>(R.id.word_count)?.setText("${viewModel.pendingCount}/${viewModel.maxInputLength}")
        findViewById<EditText>(R.id.help_edit)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(editable), this, changeQuickRedirect, false, 13933).isSupported) {
                    return
                }
                // Length is measured from the EditText's current text with the same emoji-aware
                // counting the filter uses, keeping the counter and the limit consistent.
                val lengthWithEmoji = lengthWithEmoji(findViewById<EditText>(R.id.help_edit)?.text.toString())
                viewModel.pendingCount = lengthWithEmoji
                // Zero is shown plain, the exact maximum in red, anything else in black; with a
                // maximum of 200, typing 200 characters gives a red "200" in "200/200".
                val wordCountHtml = if (lengthWithEmoji == 0) {
                    "$lengthWithEmoji/${viewModel.maxInputLength}"
                } else if (lengthWithEmoji == viewModel.maxInputLength) {
                    "<font color='red'>$lengthWithEmoji</font>/${viewModel.maxInputLength}"
                } else {
                    "<font color='black'>$lengthWithEmoji</font>/${viewModel.maxInputLength}"
                }
                findViewById<TextView>(R.id.word_count)?.setText(Html.fromHtml(wordCountHtml))
                viewModel.inputText = editable.toString()
                // Called after inputText is stored so the submit check sees the latest
                // description.
                viewModel.updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    /**
     * Does nothing when the activity is null, the input method is inactive, or the activity has no
     * focused view with a window token.
     */
    fun hideKeyboard(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 13928).isSupported) {
            return
        }
        if (activity == null) {
            return
        }
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive && activity.currentFocus != null) {
            if (activity.currentFocus!!.windowToken != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was explicitly forced open.
                manager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13929).isSupported) {
            return
        }
        // Exceptions from super.show() are caught and printed; when it throws, the show log and
        // the reset to the refresh view are skipped too, since they share the try block.
        try {
            super.show()
            NpyRefreshLog.logShow()
            showRefreshView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13930).isSupported) {
            return
        }
        try {
            // Exceptions from super.dismiss() are caught and printed, so callers such as the
            // button handlers continue to their tracking and refresh steps.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
