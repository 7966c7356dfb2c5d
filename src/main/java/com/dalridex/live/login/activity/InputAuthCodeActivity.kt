/*
 * Drives a screen where the user enters a four-character login code for the mobile number passed
 * in the launch intent. Four one-character boxes share one text watcher, one key listener and one
 * touch listener, which all read and move captchaIndex. As a result only one box can take focus at
 * a time, and the full code is built once the fourth box is filled. CaptchaPresenter sends the
 * resend and login requests, then reports back through the CaptchaView overrides here, which show
 * loading, errors and results. A CountdownTimer started at 60 keeps the resend link disabled until
 * it ticks down to zero.
 */
package com.dalridex.live.login.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalridex.live.baseapp.base.BaseActivity
import com.dalridex.live.biz_api.homepage_api.HomepageApiServices
import com.dalridex.live.biz_api.profile_api.ProfileApiDelegate
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.login.R
import com.dalridex.live.login.event.LoginSuccessEvent
import com.dalridex.live.login.manager.LoginManager
import com.dalridex.live.login.presenter.CaptchaPresenter
import com.dalridex.live.login.input.CountdownTimer
import com.dalridex.live.login.view.CaptchaView
import com.dalridex.live.ui.dialog.LoadingDialog
import com.dalridex.live.ui.util.DialogUtil
import com.dallaren.android.threadpool.runInMainThread
import com.dallaren.android.ui.extension.onClick
import com.ss.android.ex.eventpool.EventPoolDelegator

class InputAuthCodeActivity : BaseActivity(), CaptchaView {

    private lateinit var tipsView: TextView
    private lateinit var loginAgreementView: TextView
    private lateinit var captchaInput0: EditText
    private lateinit var captchaInput1: EditText
    private lateinit var captchaInput2: EditText
    private lateinit var captchaInput3: EditText
    private lateinit var backView: ImageView
    private lateinit var retryView: TextView

    private lateinit var nextStepButton: Button
    private lateinit var countDownView: TextView
    private lateinit var inputLayout: ConstraintLayout
    private lateinit var captchaGroup: ConstraintLayout
    /**
     * Position of the box that currently owns focus, normally 0..3. It briefly reaches 4 inside
     * the text watcher, and focusCaptchaInput(4) then pins it back to 3.
     */
    private var captchaIndex = 0
    private var loadingDialog: LoadingDialog? = null
    private var countDownTimer: CountdownTimer? = null
    private var mobileNo = ""
    private var captchaCode = ""
    /**
     * Created during field initialization with this activity as its view, so every callback below
     * may arrive any time after onCreate.
     */
    private var presenter: CaptchaPresenter = CaptchaPresenter(this)

    // 4 captcha inputs
    private var captchaInputs = arrayOfNulls<EditText>(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_input_auth_code)
        // The extra is required: the !! throws if the activity is started without "mobile_no".
        mobileNo = intent.getStringExtra("mobile_no")!!
        initViews()
        startCountDown()
    }

    private fun initViews() {
        tipsView = findViewById(R.id.tvTips)
        loginAgreementView = findViewById(R.id.tvLoginAgreement)
        captchaInput0 = findViewById(R.id.etCaptcha0)
        captchaInput1 = findViewById(R.id.etCaptcha1)
        captchaInput2 = findViewById(R.id.etCaptcha2)
        captchaInput3 = findViewById(R.id.etCaptcha3)
        backView = findViewById(R.id.ivBack)
        retryView = findViewById(R.id.tvRetry)
        nextStepButton = findViewById(R.id.btnNextStep)
        countDownView = findViewById(R.id.tvCountDown)
        inputLayout = findViewById(R.id.clInputLayout)
        captchaGroup = findViewById(R.id.captchaGroup)
        val sb = SpannableStringBuilder()
        sb.append(getString(R.string.login_auth_code_tips, mobileNo))
        // Fixed character ranges such as 7..18 here and 6..12 and 13..19 below must lie inside the
        // formatted string, or setSpan throws.
        sb.setSpan(ForegroundColorSpan(this.resources.getColor(R.color.c6)), 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipsView.text = sb
        // LinkMovementMethod is what routes taps to the ClickableSpans set below, so without it
        // the two protocol links would not respond.
        loginAgreementView.movementMethod = LinkMovementMethod.getInstance()
        val agreementSb = SpannableStringBuilder()
        agreementSb.append(resources.getString(R.string.login_agreement))
        agreementSb.setSpan(ForegroundColorSpan(this.resources.getColor(R.color.c7)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementSb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SettingApiDelegate.launchUserProtocol(context = this@InputAuthCodeActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the link colored by the ForegroundColorSpan without the default underline.
                ds.isUnderlineText = false
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementSb.setSpan(ForegroundColorSpan(this.resources.getColor(R.color.c7)), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementSb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SettingApiDelegate.launchPrivacyProtocol(context = this@InputAuthCodeActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        loginAgreementView.text = agreementSb

        captchaInputs[0] = captchaInput0
        captchaInputs[1] = captchaInput1
        captchaInputs[2] = captchaInput2
        captchaInputs[3] = captchaInput3

        captchaInputs.forEachIndexed { i, it -> run {
            it?.addTextChangedListener(textWatcher)
            it?.setOnKeyListener(keyListener)
            it?.setOnTouchListener(touchListener)
            //禁止除第一个以外的长按粘贴功能
            if(i != 0) {
                it?.isLongClickable = false
            }
        } }

        focusCaptchaInput(0)
        //监听第一个EditText长度，一次输入四个Text后进行拆分
        captchaInput0.filters = arrayOf(InputFilter.LengthFilter(4))

        backView.onClick {
            finish()
        }
        retryView.onClick {
            sendCaptchaRequest()
        }
        // The button is only enabled by focusCaptchaInput(4), so captchaCode is complete by the
        // time the login request is sent.
        nextStepButton.onClick {
            prepareSubmit()
            presenter.requestLogin(mobileNo, captchaCode)
        }
    }

    /**
     * 分4次输入验证码，index为当前获取焦点的输入框, 用户输入完完整验证码才可进行下一步
     * index >= 4 时拼出完整的验证码, index < 0 时重置为0
     */
    private fun focusCaptchaInput(index: Int) {
        // Reached when the fourth box gets a character. The code is joined from all four boxes,
        // and captchaIndex is pinned to 3 so a later delete acts on the last box.
        if (index >= 4) {
            val captchaBuffer = StringBuilder()
            for (i in 0..3) {
                captchaBuffer.append(captchaInputs[i]?.text)
            }
            captchaCode = captchaBuffer.toString()
            captchaIndex = 3
            nextStepButton.isEnabled = true
            nextStepButton.setTextColor(resources.getColor(R.color.b1))
        } else if (index >= 0) {
            // Makes only the target box focusable, so focus cannot be moved to another box by
            // tapping or the keyboard.
            captchaInputs.forEachIndexed { i, it -> run {
                if (i != index) {
                    it?.isFocusable = false
                    it?.isFocusableInTouchMode = false
                } else {
                    it?.isFocusable = true
                    it?.isFocusableInTouchMode = true
                    it?.requestFocus()
                }
            } }
            // Any index below 4 means the code is incomplete, so the next-step button is disabled
            // and greyed.
            nextStepButton.isEnabled = false
            nextStepButton.setTextColor(resources.getColor(R.color.c9))
        } else {
            captchaIndex = 0
        }
    }

    //重新请求发送验证码
    private fun sendCaptchaRequest() {
        presenter.requestLoginAuthCode(mobileNo, 24)
    }

    override fun getCaptchaViews(): List<View> {
        return listOf(captchaGroup)
    }

    override fun handleLoginResult(isNetSuccess: Boolean) {
        //发布登录成功事件
        EventPoolDelegator.asyncPublishInMain(LoginSuccessEvent())
        // The success event above is published on both branches. Only this branch discards
        // afterLoginSuccessRunnable without running it.
        if (isNetSuccess) {
            dismissLoading()
            ProfileApiDelegate.launchProfileEditActivity(this, true, true)
            LoginManager.afterLoginSuccessRunnable = null
            finish()
        } else {
            dismissLoading()
            // Either runs the pending callback once and clears it, or falls back to opening the
            // main activity.
            if (LoginManager.afterLoginSuccessRunnable == null) {
                HomepageApiServices.launchMainActivity(this)
            } else {
                LoginManager.afterLoginSuccessRunnable?.invoke()
                LoginManager.afterLoginSuccessRunnable = null
            }
            finish()
        }
    }

    override fun showError(error: String?) {
        dismissLoading()
        DialogUtil.showMessage(this, error, isPadLayout())
        //当提示错误信息时，需要用户重新输入验证码
        while (captchaIndex >= 0) {
            captchaInputs[captchaIndex]?.setText("")
            captchaIndex--
        }
        captchaIndex = 0
    }

    override fun retry() {
        startCountDown()
    }

    override fun showErrorWithCode(errMsg: String, code: Int) {
        dismissLoading()
        DialogUtil.showMessage(this, errMsg, isPadLayout())
        // Stopping the timer and forcing a zero count re-enables the resend link at once instead
        // of waiting out the countdown.
        countDownTimer?.stop()
        updateCountDown(0)
    }

    override fun getActivity(): Activity {
        return this
    }

    private fun startCountDown() {
        // The timer is created once and reused, so a resend restarts the same instance at 60.
        if (countDownTimer == null) {
            countDownTimer = CountdownTimer(object : CountdownTimer.CountdownListener {
                override fun onTick(count: Int) {
                    // Ticks are posted to the main thread before updateCountDown touches views.
                    runInMainThread {
                        updateCountDown(count)
                    }
                }
            })
        }
        countDownTimer?.start(60)
    }

    fun updateCountDown(count: Int) {
        // Zero enables the retry link and hides the counter, while any other count does the
        // reverse. The visibility and enabled checks skip redundant view updates.
        if (count == 0) {
            if (!retryView.isEnabled) {
                retryView.isEnabled = true
                retryView.setTextColor(resources.getColor(R.color.b1))
            }

            if (countDownView.visibility == View.VISIBLE) {
                countDownView.visibility = View.GONE
            }
        } else {
            if (retryView.isEnabled) {
                retryView.isEnabled = false
                retryView.setTextColor(resources.getColor(R.color.c9))
            }

            countDownView.text = getString(R.string.login_resend_captcha_count_down, count)
            if (countDownView.visibility != View.VISIBLE) {
                countDownView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping and dropping the timer here keeps ticks from reaching views after the activity
        // is destroyed.
        countDownTimer?.stop()
        countDownTimer = null
        dismissLoading()
        presenter.onDestroy()
    }

    override fun getTransitionViewPairs(): Map<View, View> {
        // When isPadLayout() returns true, only the first captcha box is paired with inputLayout.
        // Otherwise inputLayout and the agreement text are each paired with themselves.
        return if (isPadLayout()) {
            mapOf(
                    captchaInput0 to inputLayout
            )
        } else {
            mapOf(
                    inputLayout to inputLayout,
                    loginAgreementView to loginAgreementView
            )
        }
    }

    override fun showLoading(msg: String) {
        // The dialog is created lazily. dismissLoading drops it, so each later showLoading builds
        // a fresh one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun isAuthCodeEnabled(): Boolean {
        return true
    }

    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Three or more characters can only arrive as a paste into the first box. For example,
        // pasting "1234" writes "1" into box 0, which fires this watcher with length 1 and moves
        // the index to 1. The same happens for "2" and "3", and writing "4" to box 3 moves the
        // index to 4. focusCaptchaInput(4) then builds "1234" and enables the button. A length of
        // 0 or 2 leaves the index unchanged and refocuses the current box.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length > 2) {
                var offset = 0
                for (each in s) {
                    captchaInputs[offset++]?.setText(each.toString(), TextView.BufferType.NORMAL)
                }
            } else if (s.length == 1) {
                captchaIndex += 1
                focusCaptchaInput(captchaIndex)
            } else {
                focusCaptchaInput(captchaIndex)
            }
        }
    }

    private val keyListener = object : View.OnKeyListener {
        // 按下删除键时当前输入框是否已为空
        private var clear = false

        // Returns false so the box still handles the key itself. A delete in a non-empty box just
        // removes its character.
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (captchaIndex > 0) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // Recorded on key down, before the box's own handling, so the key-up
                        // branch knows whether the current box was already empty.
                        clear = TextUtils.isEmpty(captchaInputs[captchaIndex]?.text.toString())
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        if (clear) {
                            // Moves back one box and clears it. The resulting empty-text watcher
                            // call then focuses that earlier box.
                            captchaInputs[--captchaIndex]?.setText("")
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Returning true consumes the touch, so a tap on any box other than the one at captchaIndex is
     * ignored.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        return@OnTouchListener when(v.id) {
            R.id.etCaptcha0 -> {
                captchaIndex != 0
            }
            R.id.etCaptcha1 -> {
                captchaIndex != 1
            }
            R.id.etCaptcha2 -> {
                captchaIndex != 2
            }
            R.id.etCaptcha3 -> {
                captchaIndex != 3
            }
            else -> false
        }
    }

    // 返回 true 表示不是 pad 布局
    private fun isPadLayout(): Boolean {
        // Returns the negation of the is_pad_layout boolean resource.
        return !resources.getBoolean(R.bool.is_pad_layout)
    }
}
