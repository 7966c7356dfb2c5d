/*
 * Drives a screen where the user enters a phone number, requests a text or voice verification code
 * and sets a new password, then signs in through ForgetPasswordPresenter. initViews wires text
 * watchers and click handlers. The watchers keep the clear icon, send-code color, password eye
 * icon and login button styles in step with the fields, and the click handlers validate input
 * before passing it to the presenter. The presenter answers through the LoginView callbacks:
 * loading, toasts, the resend countdown, or success, which launches the main activity and finishes
 * this one. Most methods first ask PatchProxy.proxy and, when it reports isSupported, use its
 * result instead of their own body.
 */
package com.dalridex.live.login.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.inputcontrol.InputControlViews
import com.dalridex.live.baseapp.inputcontrol.KeyboardInputActivity
import com.dalridex.live.biz_api.homepage_api.HomepageApiServices
import com.dalridex.live.login.R
import com.dalridex.live.login.error.LoginSession
import com.dalridex.live.login.input.PhoneTextWatcher
import com.dalridex.live.login.input.PhoneValidator
import com.dalridex.live.login.input.SpaceInputFilter
import com.dalridex.live.login.presenter.ForgetPasswordPresenter
import com.dalridex.live.login.view.LoginView
import com.dalridex.live.monitor.ClickLogEventHelper
import com.dalridex.live.monitor.ClickLogForgetEventHelper
import com.dalridex.live.monitor.ClickVoiceVerificationCodeEventHelper
import com.dalridex.live.ui.ToastHelper
import com.dalridex.live.ui.click.ClickUtils
import com.dalridex.live.ui.dialog.LoadingDialog
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.dimen.hideIf
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setPaddingRight
import com.dallaren.android.ui.dimen.setVisible
import com.dalridex.live.ui.click.singleClick

/**
 * Redirect handed to PatchProxy by the anonymous TextWatchers in initViews; the activity's own
 * methods use patchRedirect52 instead.
 */
private var patchRedirect: ChangeQuickRedirect? = null

class ForgetPasswordActivity : KeyboardInputActivity(), LoginView {
    companion object {
        /**
         * Redirect shared by the companion helpers and the activity methods when they consult
         * PatchProxy.
         */
        var patchRedirect52: ChangeQuickRedirect? = null
        /**
         * Single Navigator instance that callers can use to open this screen with a prefilled
         * phone number.
         */
        val navigator = Navigator()

        /**
         * Static accessor so the anonymous listeners can reach the private getPhoneNumber; a
         * supported proxy result is returned as the number instead.
         */
        private fun readPhoneNumber(activity: ForgetPasswordActivity): String {
            val result = PatchProxy.proxy(arrayOf<Any>(activity), null as Any?, patchRedirect52, true, 21476)
            return if (result.isSupported) {
                result.result as String
            } else {
                activity.getPhoneNumber()
            }
        }

        /**
         * Writes the private toggle flag for the show-password click handler; unlike the other
         * proxied helpers it does not consult PatchProxy.
         */
        private fun setPasswordVisible(activity: ForgetPasswordActivity, visible: Boolean) {
            activity.passwordVisible = visible
        }

        /**
         * Returns usePhoneDimen for the listeners, which pass it to ToastHelper and use it to
         * decide whether focus jumps ahead.
         */
        private fun isUsePhoneDimen(activity: ForgetPasswordActivity): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(activity), null as Any?, patchRedirect52, true, 21477)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                activity.usePhoneDimen()
            }
        }

        /**
         * Lets the watchers restyle both login buttons after any field changes, unless the proxy
         * claims the call.
         */
        private fun updateButtonStyle(activity: ForgetPasswordActivity) {
            if (PatchProxy.proxy(arrayOf<Any>(activity), null as Any?, patchRedirect52, true, 21478).isSupported) {
                return
            }
            activity.updateLoginButtons()
        }

        private fun getPresenter(activity: ForgetPasswordActivity): ForgetPasswordPresenter {
            return activity.presenter
        }

        private fun isPasswordVisible(activity: ForgetPasswordActivity): Boolean {
            return activity.passwordVisible
        }

        /**
         * Runs validateInputs for both login buttons; a false result means a toast has already
         * been shown, so the caller just does nothing.
         */
        private fun isFormValid(activity: ForgetPasswordActivity): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(activity), null as Any?, patchRedirect52, true, 21479)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                activity.validateInputs()
            }
        }
    }

    /**
     * Tracks whether etPassword currently shows plain text; it starts false, matching the masked
     * default that the first toggle click switches away from.
     */
    private var passwordVisible = false
    /**
     * Created lazily by showLoading and set back to null by adjustLayoutToFocus, so each loading
     * phase gets a fresh dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Built with this activity as its LoginView, so all presenter results come back through the
     * override methods below.
     */
    private val presenter = ForgetPasswordPresenter(this as LoginView)

    // Delegates to the interface's default implementation.
    override fun hideKeyboard() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21474).isSupported) {
            super<LoginView>.hideKeyboard()
        }
    }

    /**
     * The enter and exit traces are recorded on both branches, so ActivityAgent sees a matched
     * pair even when the proxy claims the call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onCreate", true)
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect52, false, 21454).isSupported) {
            ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onCreate", false)
        } else {
            super.onCreate(savedInstanceState)
            LogDelegator.i("Login", "进入忘记密码页面")
            ClickLogForgetEventHelper.logClickLogForget()
            ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onCreate", false)
        }
    }

    override val layoutResId: Int get() {
        return R.layout.activity_forget_password
    }

    /**
     * Registers every listener before the phone field is filled from the intent. That setText
     * therefore fires the phone watcher, which styles the clear icon, send-code text and buttons
     * for the prefilled number. The countdown is restored last, once all views are wired.
     */
    override fun initViews() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21455).isSupported) {
            ClickUtils.throttleClick(findViewById(R.id.ivBack)) { v: View ->
                LogDelegator.i("Login", "离开忘记密码页面")
                finish()
            }
            findViewById<EditText>(R.id.etPhoneNumber).addTextChangedListener(
                PhoneTextWatcher(findViewById(R.id.etPhoneNumber), object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit recomputes state from the whole field, not from the changed
                        // range. Spaces are stripped first, so "138 0000 0000" is checked as 11
                        // digits.
                        if (!PatchProxy.proxy(arrayOf<Any?>(s), this, patchRedirect, false, 21491).isSupported) {
                            val phoneNumber = readPhoneNumber(this@ForgetPasswordActivity)
                            // The clear icon is hidden only while the stripped number is empty.
                            findViewById<View>(R.id.ivClear).hideIf { TextUtils.isEmpty(phoneNumber) }
                            // The error toast fires only at exactly 11 digits; shorter input is
                            // still being typed, so it gets no complaint.
                            if (phoneNumber.length == 11 && !PhoneValidator.isValidPhone(phoneNumber)) {
                                ToastHelper.showToast(
                                    this@ForgetPasswordActivity,
                                    this@ForgetPasswordActivity.getResources().getString(R.string.login_phone_number_error),
                                    isUsePhoneDimen(this@ForgetPasswordActivity)
                                )
                            }
                            if (PhoneValidator.isValidPhone(phoneNumber)) {
                                // Focus moves on to the code field only on the phone layout; on
                                // the other layout it stays put.
                                if (isUsePhoneDimen(this@ForgetPasswordActivity)) {
                                    findViewById<EditText>(R.id.etAuthCode).requestFocus()
                                }
                                findViewById<TextView>(R.id.tvSendCode).setTextColor(Color.parseColor("#20CC6F"))
                            } else {
                                findViewById<TextView>(R.id.tvSendCode).setTextColor(Color.parseColor("#4d25352C"))
                            }
                            updateButtonStyle(this@ForgetPasswordActivity)
                        }
                    }
                })
            )
            ClickUtils.throttleClick(findViewById(R.id.ivClear)) { v: View ->
                findViewById<EditText>(R.id.etPhoneNumber).setText("")
            }
            findViewById<View>(R.id.tvSendCode).singleClick { v: View ->
                LogDelegator.i("Login", "点击发送验证码按钮")
                // The length is checked after spaces are removed, so a 10-digit number shows the
                // length toast and no request is sent.
                if (readPhoneNumber(this@ForgetPasswordActivity).length < 11) {
                    ToastHelper.showToast(
                        this@ForgetPasswordActivity,
                        this@ForgetPasswordActivity.getResources().getString(R.string.login_phone_number_length_error),
                        isUsePhoneDimen(this@ForgetPasswordActivity)
                    )
                } else {
                    hideKeyboard()
                    (findViewById(R.id.voiceAuthCodeGroup) as Group).setGone()
                    // The second argument is passed through to the presenter unchanged; the voice
                    // request below passes the same value.
                    getPresenter(this@ForgetPasswordActivity).sendAuthCode(
                        readPhoneNumber(this@ForgetPasswordActivity), 4
                    )
                }
            }
            findViewById<EditText>(R.id.etAuthCode).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(s), this, patchRedirect, false, 21490).isSupported) {
                        // Once four characters are typed, focus moves to the password field.
                        // Reaching four is also the minimum validateInputs accepts for the code.
                        if (s?.length == 4) {
                            findViewById<EditText>(R.id.etPassword).requestFocus()
                        }
                        updateButtonStyle(this@ForgetPasswordActivity)
                    }
                }
            })
            // Switching the transformation method swaps between masked and plain text, and the
            // icon and flag are updated to match the new state.
            ClickUtils.throttleClick(findViewById(R.id.ivShowPassword)) { v: View ->
                if (isPasswordVisible(this@ForgetPasswordActivity)) {
                    findViewById<EditText>(R.id.etPassword).setTransformationMethod(PasswordTransformationMethod.getInstance())
                    findViewById<ImageView>(R.id.ivShowPassword).setImageResource(R.drawable.ic_login_hide_password)
                    setPasswordVisible(this@ForgetPasswordActivity, false)
                } else {
                    findViewById<EditText>(R.id.etPassword).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    findViewById<ImageView>(R.id.ivShowPassword).setImageResource(R.drawable.ic_login_show_password)
                    setPasswordVisible(this@ForgetPasswordActivity, true)
                }
                // Puts the cursor back at the end of the password after the display mode changes.
                findViewById<EditText>(R.id.etPassword).setSelection(
                    findViewById<EditText>(R.id.etPassword).getText().toString().length
                )
            }
            // btnLogin and btnLoginPhone run the same handler: validate, hide the keyboard, then
            // send the stripped phone number, code and password to the presenter.
            ClickUtils.throttleClick(findViewById(R.id.btnLogin)) { v: View ->
                LogDelegator.i("Login", "点击登录按钮")
                if (isFormValid(this@ForgetPasswordActivity)) {
                    hideKeyboard()
                    getPresenter(this@ForgetPasswordActivity).login(
                        readPhoneNumber(this@ForgetPasswordActivity),
                        findViewById<EditText>(R.id.etAuthCode).getText().toString(),
                        findViewById<EditText>(R.id.etPassword).getText().toString()
                    )
                }
            }
            ClickUtils.throttleClick(findViewById(R.id.btnLoginPhone)) { v: View ->
                LogDelegator.i("Login", "点击登录按钮")
                if (isFormValid(this@ForgetPasswordActivity)) {
                    hideKeyboard()
                    getPresenter(this@ForgetPasswordActivity).login(
                        readPhoneNumber(this@ForgetPasswordActivity),
                        findViewById<EditText>(R.id.etAuthCode).getText().toString(),
                        findViewById<EditText>(R.id.etPassword).getText().toString()
                    )
                }
            }
            // Fills the phone field from the "phone_number" extra that Navigator.open supplies,
            // which triggers the phone watcher registered above.
            findViewById<EditText>(R.id.etPhoneNumber).setText(getIntent().getStringExtra("phone_number"))
            findViewById<EditText>(R.id.etPassword).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(s), this, patchRedirect, false, 21493).isSupported) {
                        // A non-empty password shows the eye icon and reserves right padding for
                        // it. An empty one hides the icon and drops the padding to 0.
                        if ((if (s?.toString() != null) s.toString().length else 0) > 0) {
                            (findViewById(R.id.ivShowPassword) as View).setVisible()
                            (findViewById(R.id.etPassword) as View).setPaddingRight(getResources().getDimensionPixelSize(R.dimen.login_et_password_pe))
                        } else {
                            (findViewById(R.id.ivShowPassword) as View).setGone()
                            (findViewById(R.id.etPassword) as View).setPaddingRight(0)
                        }
                        updateButtonStyle(this@ForgetPasswordActivity)
                    }
                }
            })
            // Spaces go through SpaceInputFilter, and length is capped at 20 characters. Together
            // with the minimum of 6 in validateInputs, an accepted password is 6 to 20 characters
            // long.
            findViewById<EditText>(R.id.etPassword).setFilters(arrayOf<InputFilter>(SpaceInputFilter(), InputFilter.LengthFilter(20)))
            // Unlike the text-code button, this leaves the voice group visible and starts no
            // countdown here; setSendCodeEnabled(true) only shows a toast.
            ClickUtils.throttleClick(findViewById(R.id.tvVoiceAuthCode)) { view: View ->
                LogDelegator.i("Login", "点击发送语音验证码按钮")
                ClickVoiceVerificationCodeEventHelper.logClickVoiceVerificationCode()
                if (readPhoneNumber(this@ForgetPasswordActivity).length < 11) {
                    ToastHelper.showToast(
                        this@ForgetPasswordActivity,
                        this@ForgetPasswordActivity.getResources().getString(R.string.login_phone_number_length_error),
                        isUsePhoneDimen(this@ForgetPasswordActivity)
                    )
                } else {
                    hideKeyboard()
                    getPresenter(this@ForgetPasswordActivity).sendVoiceAuthCode(
                        readPhoneNumber(this@ForgetPasswordActivity), 4
                    )
                }
            }
            restoreCountDown()
        }
    }

    /**
     * Returns the phone field with every space removed, so length checks and the presenter see
     * digits only.
     */
    private fun getPhoneNumber(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21456)
        return if (result.isSupported) {
            result.result as String
        } else {
            findViewById<EditText>(R.id.etPhoneNumber).getText().toString().replace(" ", "")
        }
    }

    /**
     * Resumes the resend countdown from LoginSession.verifyTimeMillis, which
     * setSendCodeEnabled(false) records when a text code is sent. For example, a code sent 15
     * seconds ago gives timeDiff 15 and startCountdown(45).
     */
    private fun restoreCountDown() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21457).isSupported) {
            val verifyTimeMillis = LoginSession.verifyTimeMillis
            val timeDiff: Long =
                (System.currentTimeMillis() - verifyTimeMillis) / 1000L // Convert to seconds.
            // Only 1 to 60 whole seconds counts as a live countdown. An elapsed time under one
            // second rounds to 0 and is skipped. A timestamp reset to 0 after login gives a huge
            // difference, so nothing is restored.
            if (1 <= timeDiff && 60 >= timeDiff) {
                LogDelegator.i("Login", "restoreCountDown timeDiff: $timeDiff")
                (findViewById(R.id.tvSendCode) as View).setGone()
                (findViewById(R.id.tvCountDown) as View).setVisible()
                presenter.startCountdown(60 - timeDiff.toInt())
            }
        }
    }

    /**
     * Checks the fields in order (phone at least 11 digits, code at least 4 characters, password
     * at least 6) and toasts only the first failure. It returns true only when all three pass.
     */
    private fun validateInputs(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21458)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (getPhoneNumber().length < 11) {
                ToastHelper.showToast(
                    this,
                    getResources().getString(R.string.login_phone_number_length_error),
                    usePhoneDimen()
                )
            } else if (findViewById<EditText>(R.id.etAuthCode).getText().toString().length < 4) {
                ToastHelper.showToast(
                    this,
                    getResources().getString(R.string.login_auth_code_length_error),
                    usePhoneDimen()
                )
            } else if (
                findViewById<EditText>(R.id.etPassword).getText().toString().length >= 6
            ) return true else ToastHelper.showToast(
                this,
                getResources().getString(R.string.login_pwd_length_error),
                usePhoneDimen()
            )
            false
        }
    }

    /**
     * The enabled style needs a valid phone number and a password of 6 or more characters. The
     * auth code length does not affect styling, and both buttons always change together.
     */
    private fun updateLoginButtons() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21459).isSupported) {
            val length = findViewById<EditText>(R.id.etPassword).getText().toString().length
            if (PhoneValidator.isValidPhone(getPhoneNumber()) && length >= 6) {
                findViewById<Button>(R.id.btnLogin).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<Button>(R.id.btnLoginPhone).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.shape_login_btn_enable_bg)
                findViewById<Button>(R.id.btnLoginPhone).setBackgroundResource(R.drawable.shape_login_btn_enable_bg)
            } else {
                findViewById<Button>(R.id.btnLogin).setTextColor(Color.parseColor("#4d25352C"))
                findViewById<Button>(R.id.btnLoginPhone).setTextColor(Color.parseColor("#B8F2D3"))
                findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.shape_login_btn_disable_bg)
                findViewById<Button>(R.id.btnLoginPhone).setBackgroundResource(R.drawable.shape_login_btn_disable_bg_phone)
            }
        }
    }

    /**
     * The three input fields, in order: phone, code, password.
     */
    override val focusViews: List<View> get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21460)
        return if (result.isSupported) {
            result.result as List<View>
        } else {
            listOf(
                findViewById<EditText>(R.id.etPhoneNumber),
                findViewById<EditText>(R.id.etAuthCode),
                findViewById<EditText>(R.id.etPassword)
            )
        }
    }

    /**
     * Pairs each input with a second view and the forgetPasswordBoard container. On the phone
     * layout each field is paired with itself. On the other layout the phone field is paired with
     * etAuthCode and the code field with authCodeBottomAnchor.
     */
    override val inputControls: List<InputControlViews> get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21461)
        return if (result.isSupported) {
            result.result as List<InputControlViews>
        } else {
            listOf(
                InputControlViews(
                    findViewById<EditText>(R.id.etPhoneNumber),
                    if (usePhoneDimen()) {
                        findViewById<EditText>(R.id.etPhoneNumber)
                    } else {
                        findViewById<EditText>(R.id.etAuthCode)
                    },
                    findViewById<ConstraintLayout>(R.id.forgetPasswordBoard)
                ),
                InputControlViews(
                    findViewById<EditText>(R.id.etAuthCode),
                    if (usePhoneDimen()) findViewById<View>(R.id.etAuthCode) else findViewById<View>(R.id.authCodeBottomAnchor),
                    findViewById<ConstraintLayout>(R.id.forgetPasswordBoard)
                ),
                InputControlViews(
                    findViewById<EditText>(R.id.etPassword),
                    findViewById<EditText>(R.id.etPassword),
                    findViewById<ConstraintLayout>(R.id.forgetPasswordBoard)
                )
            )
        }
    }

    /**
     * Runs the success path whatever the flag's value. It clears pendingText and both timestamps
     * in LoginSession, so a later visit will not restore a countdown. It then dismisses any
     * loading dialog, launches the main activity and finishes this screen.
     */
    override fun setLoginEnabled(enabled: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any>((if (enabled) 1 else 0).toByte()), this, patchRedirect52, false, 21463).isSupported) {
            ToastHelper.showToast(this, "登录成功", usePhoneDimen())
            LoginSession.pendingText = ""
            LoginSession.sendTimeMillis = 0L
            LoginSession.verifyTimeMillis = 0L
            adjustLayoutToFocus()
            HomepageApiServices.launchMainActivity(this)
            ClickLogEventHelper.logClickLog("success_log", "forget")
            finish()
        }
    }

    /**
     * A null message is shown as an empty string. Codes 1202 and 1203 also clear the auth code
     * field so a new code can be typed; every call is logged as a "fail" event.
     */
    override fun showMessage(msg: String?, code: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(msg, code), this, patchRedirect52, false, 21464).isSupported) {
            adjustLayoutToFocus()
            ToastHelper.showToast(this, msg ?: "", usePhoneDimen())
            if (code == 1202 || code == 1203) {
                findViewById<EditText>(R.id.etAuthCode).setText("")
            }
            ClickLogEventHelper.logClickLog("fail", "forget")
        }
    }

    override fun showErrorMessage(errMsg: String, code: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(errMsg, code), this, patchRedirect52, false, 21465).isSupported) {
            adjustLayoutToFocus()
            ToastHelper.showToast(this, errMsg, usePhoneDimen())
        }
    }

    /**
     * A voice code only shows a toast. A text code hides the send button, records the send time
     * for restoreCountDown, starts a 60-second countdown and focuses the code field.
     */
    override fun setSendCodeEnabled(isVoice: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any>((if (isVoice) 1 else 0).toByte()), this, patchRedirect52, false, 21466).isSupported) {
            adjustLayoutToFocus()
            if (isVoice) {
                ToastHelper.showToast(
                    this,
                    getResources().getString(R.string.login_voice_auth_code_toast), usePhoneDimen()
                )
            } else {
                ToastHelper.showToast(
                    this,
                    getResources().getString(R.string.login_auth_code_has_sent), usePhoneDimen()
                )
                (findViewById(R.id.tvSendCode) as View).setGone()
                (findViewById(R.id.tvCountDown) as View).setVisible()
                LoginSession.verifyTimeMillis = System.currentTimeMillis()
                presenter.startCountdown(60)
                findViewById<EditText>(R.id.etAuthCode).requestFocus()
            }
        }
    }

    /**
     * Called by the presenter on each tick. At 0 the send button returns with resend text and the
     * countdown label is hidden. From 45 seconds down, the voice-code group is shown; starting
     * from 60, that happens 15 seconds after sending.
     */
    override fun showCountdown(seconds: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(seconds), this, patchRedirect52, false, 21467).isSupported) {
            if (seconds == 0) {
                findViewById<TextView>(R.id.tvSendCode).setText("重新发送")
                (findViewById(R.id.tvSendCode) as View).setVisible()
                (findViewById(R.id.tvCountDown) as View).setGone()
            } else {
                findViewById<TextView>(R.id.tvCountDown).setText(getString(R.string.login_resend_captcha_count_down, seconds))
                if (seconds <= 45) {
                    (findViewById(R.id.voiceAuthCodeGroup) as Group).setVisible()
                }
            }
        }
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Reuses the existing dialog if one is present, so repeated calls before a dismissal show the
     * same instance.
     */
    override fun showLoading(msg: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(msg), this, patchRedirect52, false, 21468).isSupported) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
        }
    }

    /**
     * Dismisses the loading dialog and drops the reference. Every presenter callback calls it
     * first, so a result always ends the loading state.
     */
    override fun adjustLayoutToFocus() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21469).isSupported) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * True unless the is_pad_layout resource is set. The result selects the toast style and the
     * focus and anchor behavior above.
     */
    private fun usePhoneDimen(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21471)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            !getResources().getBoolean(R.bool.is_pad_layout)
        }
    }

    override fun onBackPressed() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21472).isSupported) {
            super.onBackPressed()
            LogDelegator.i("Login", "离开忘记密码页面")
        }
    }

    /**
     * Dismisses any open dialog before the activity goes away and lets the presenter release its
     * resources.
     */
    override fun onDestroy() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect52, false, 21473).isSupported) {
            super.onDestroy()
            adjustLayoutToFocus()
            presenter.onDestroy()
        }
    }

    public override fun onResume() {
        ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onResume", false)
    }

    public override fun onStart() {
        ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onStart", true)
        super.onStart()
        ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onStart", false)
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.dalridex.live.login.activity.ForgetPasswordActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Opens this screen through SmartRouter rather than a direct intent.
     */
    class Navigator {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        fun open(context: Context, phoneNumber: String) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(context, phoneNumber),
                    this,
                    patchRedirect,
                    false,
                    21482
                ).isSupported
            ) {
                // The "phone_number" parameter is read back in initViews to prefill the phone
                // field.
                SmartRouter.buildRoute(context, "//login/activity_forget_password")
                    .withParam("phone_number", phoneNumber)
                    .open()
            }
        }
    }
}
