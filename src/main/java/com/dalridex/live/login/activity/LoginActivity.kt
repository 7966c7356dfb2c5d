/*
 * Runs a phone-number login screen with two modes, a one-time code and a password, and swaps
 * between them with tabs. Every watcher on the phone, code and password fields, and on the
 * agreement checkbox, calls updateLoginButton to restyle the login buttons. On click,
 * validateInput repeats those checks and shows a toast for the first failure. Requests go to the
 * presenter, and results return through the LoginView callbacks. LoginSession carries state across
 * visits: pendingText holds the last valid number typed, and sendTimeMillis holds the time the
 * last text code was sent. restoreCountDown and switchTab use sendTimeMillis to resume the
 * 60-second resend window.
 */
package com.dalridex.live.login.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.bytedance.router.SmartRouter
import com.dalridex.live.baseapp.inputcontrol.InputControlViews
import com.dalridex.live.baseapp.inputcontrol.KeyboardInputActivity
import com.dalridex.live.biz_api.homepage_api.HomepageApiServices
import com.dalridex.live.biz_api.login_api.LoginApiDelegate
import com.dalridex.live.biz_api.profile_api.ProfileApiDelegate
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.login.R
import com.dalridex.live.login.presenter.ForgetPasswordPresenter
import com.dalridex.live.login.error.LoginSession
import com.dalridex.live.login.input.PhoneTextWatcher
import com.dalridex.live.login.input.PhoneValidator
import com.dalridex.live.login.input.SpaceInputFilter
import com.dalridex.live.login.view.LoginView
import com.dalridex.live.monitor.ClickLogEventHelper
import com.dalridex.live.monitor.ClickVoiceVerificationCodeEventHelper
import com.dalridex.live.monitor.EnterLogPageEventHelper
import com.dalridex.live.ui.dialog.LoadingDialog
import com.dalridex.live.ui.click.singleClick
import com.dalridex.live.ui.ToastHelper
import com.dalridex.live.ui.image.GlideImageView
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.dimen.hideIf
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible
import com.dallaren.android.ui.dimen.throttleClick

import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录界面
 */
class LoginActivity : KeyboardInputActivity(), LoginView {

    // The presenter is built with this activity as its view, so its results come back through the
    // LoginView overrides below.
    private val presenter: ForgetPasswordPresenter = ForgetPasswordPresenter(this)
    // switchTab is the only place that changes currentTab and loginType, and it changes them
    // together. showCountdown reads currentTab to decide whether resend controls may appear;
    // validation, button styling and log labels read loginType.
    private var currentTab = 1 // 1 = 验证码登录, 2 = 密码登录
    private var loginType: LoginType = LoginType.AUTH_CODE // 登录类型

    // Tracks whether etPassword shows plain text. Only ivShowPassword clicks flip it; switching
    // tabs does not reset it.
    private var passwordVisible = false
    // showLoading creates this dialog lazily, and adjustLayoutToFocus dismisses and drops it, so
    // each loading phase gets a new dialog.
    private var loadingDialog: LoadingDialog? = null
    // Becomes true once the countdown reaches 45 seconds or less and is cleared when a new text
    // code is requested. switchTab reads it to show the voice option again on the code tab.
    private var voiceAuthAvailable = false

    override val layoutResId: Int get() = R.layout.activity_login

    // Only logs the page entry; all view wiring is in initViews.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogDelegator.i("Login", "进入登录页面")
        EnterLogPageEventHelper.logEnterLogPage()
    }

    // Order matters at the end: the saved phone number is set after all watchers are attached, so
    // it runs the phone watcher. restoreCountDown then decides between the send button and the
    // countdown.
    override fun initViews() {
        // Close button
        findViewById<GlideImageView>(R.id.ivLoginClose).singleClick {
            LogDelegator.i("Login", "离开登录页面")
            finish()
        }

        // Tab: 验证码登录
        findViewById<TextView>(R.id.tabAuthCode).singleClick {
            LogDelegator.i("Login", "点击切换到验证码登录")
            switchTab(1)
        }

        // Tab: 密码登录
        findViewById<TextView>(R.id.tabPassword).singleClick {
            LogDelegator.i("Login", "点击切换到密码登录")
            switchTab(2)
        }

        // Phone number input with clear button
        val phoneNumberTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 检查手机号输入框内容，更新清除按钮显隐状态
                var tel = phoneNumber
                findViewById<GlideImageView>(R.id.ivClear).hideIf { TextUtils.isEmpty(tel) }
                // Warns only when exactly 11 characters are present and the validator rejects
                // them. Shorter input is silent, and the toast repeats on every edit that leaves
                // an invalid 11-character number.
                if(tel.length == 11 && !PhoneValidator.isValidPhone(tel))
                    ToastHelper.showToast(this@LoginActivity, resources.getString(R.string.login_phone_number_error), usePhoneDimen)
                //当输入正确的手机号时，获取焦点
                if (PhoneValidator.isValidPhone(tel)) {
                    if(usePhoneDimen)
                        if(loginType == LoginType.AUTH_CODE){
                            findViewById<EditText>(R.id.etAuthCode).requestFocus()
                        }else{
                            findViewById<EditText>(R.id.etPassword).requestFocus()
                        }
                    findViewById<TextView>(R.id.tvSendCode).setTextColor(android.graphics.Color.parseColor("#20CC6F"))
                }else{
                    findViewById<TextView>(R.id.tvSendCode).setTextColor(android.graphics.Color.parseColor("#4d25352C"))
                }
                updateLoginButton()
            }
        }
        // The plain watcher is passed to PhoneTextWatcher together with the field it is attached
        // to.
        findViewById<EditText>(R.id.etPhoneNumber).addTextChangedListener(PhoneTextWatcher(findViewById(R.id.etPhoneNumber), phoneNumberTextWatcher))
        findViewById<GlideImageView>(R.id.ivClear).singleClick {
            // Clearing the text runs the phone watcher, which hides ivClear and restyles the login
            // buttons as disabled.
            findViewById<EditText>(R.id.etPhoneNumber).setText("")
        }

        // 检查密码输入框内容，更新显隐密码按钮状态
        val passwordTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // In code mode, password edits neither toggle the eye icon nor restyle the
                // buttons; switchTab clears this field and calls updateLoginButton itself.
                if (loginType == LoginType.PASSWORD) {
                    val text = s?.toString() ?: ""
                    if (text.length > 0) {
                        findViewById<GlideImageView>(R.id.ivShowPassword).setVisible()
                    } else {
                        findViewById<GlideImageView>(R.id.ivShowPassword).setGone()
                    }
                    updateLoginButton()
                }
            }
        }
        findViewById<EditText>(R.id.etPassword).addTextChangedListener(passwordTextWatcher)

        findViewById<EditText>(R.id.etPassword).apply {
            // Assigning filters replaces any filters set in the layout. The 20-character cap here
            // and the 6-character minimum checked elsewhere bound passwords to 6 to 20 characters.
            filters = arrayOf(
                SpaceInputFilter(),
                InputFilter.LengthFilter(20)
            )
        }

        // Send code button
        findViewById<TextView>(R.id.tvSendCode).throttleClick {
            LogDelegator.i("Login", "点击发送验证码按钮")
            val phone = phoneNumber
            // Only the length is checked here, not PhoneValidator, so an 11-digit number the
            // validator rejects is still sent to the presenter.
            if (phone.length < 11) {
                ToastHelper.showToast(this, resources.getString(R.string.login_phone_number_length_error), usePhoneDimen)
                return@throttleClick
            }
            hideKeyboard()
            // Hides the voice option and clears its flag, so it reappears only after the new
            // countdown reaches 45 seconds.
            findViewById<Group>(R.id.voiceAuthCodeGroup).setGone()
            voiceAuthAvailable = false
            presenter.sendAuthCode(phone, 24)
        }

        findViewById<EditText>(R.id.etAuthCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The buttons look enabled only when the code has exactly 4 characters.
                updateLoginButton()
            }
        })

        // Agreement checkbox
        findViewById<CheckBox>(R.id.checkBoxTvLoginAgreement).setOnCheckedChangeListener { _, _ ->
            updateLoginButton()
        }

        // Login button
        findViewById<Button>(R.id.btnLogin).singleClick {
            LogDelegator.i("Login", "点击登录按钮")
            // The buttons are restyled, never disabled, so clicks arrive even with incomplete
            // input; validateInput is the real gate and toasts the reason.
            if (validateInput()) {
                hideKeyboard()
                if(loginType == LoginType.PASSWORD) {
                    // Password mode first asks whether the number is registered. Only a registered
                    // number attempts a password login. Otherwise the dialog is dismissed, the
                    // user is told to register and log in with a code, and a password failure is
                    // logged.
                    presenter.checkPhoneRegistered(phoneNumber, object : ForgetPasswordPresenter.LoginResultCallback {
                        override fun onResult(isRegistered: Boolean) {
                            if (isRegistered) {
                                presenter.loginWithPassword(phoneNumber, etPassword.text.toString())
                            } else {
                                adjustLayoutToFocus()
                                ToastHelper.showToast(this@LoginActivity, "手机号未注册，使用验证码注册并登录", usePhoneDimen)
                                ClickLogEventHelper.logClickLog("fail", "password")
                            }
                        }
                    })
                }
                else{
                    // Code mode sends the login request directly, with no registration check.
                    presenter.loginWithAuthCode(phoneNumber, etAuthCode.text.toString())
                }
            }
        }

        // Login button
        findViewById<Button>(R.id.btnLoginPhone).singleClick {
            // Same flow as btnLogin, and enable/disableLoginButton style both buttons together, so
            // a change to one handler should be mirrored in the other.
            LogDelegator.i("Login", "点击登录按钮")
            if (validateInput()) {
                hideKeyboard()
                if(loginType == LoginType.PASSWORD) {
                    presenter.checkPhoneRegistered(phoneNumber, object : ForgetPasswordPresenter.LoginResultCallback {
                        override fun onResult(isRegistered: Boolean) {
                            if (isRegistered) {
                                presenter.loginWithPassword(phoneNumber,  etPassword.text.toString())
                            } else {
                                adjustLayoutToFocus()
                                ToastHelper.showToast(this@LoginActivity, "手机号未注册，使用验证码注册并登录", usePhoneDimen)
                                ClickLogEventHelper.logClickLog("fail", "password")
                            }
                        }
                    })
                }
                else{
                    presenter.loginWithAuthCode(phoneNumber, etAuthCode.text.toString())
                }
            }
        }

        // show password
        findViewById<GlideImageView>(R.id.ivShowPassword).singleClick {
            // 更新显隐密码按钮状态
            if (passwordVisible) {
                findViewById<EditText>(R.id.etPassword).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<GlideImageView>(R.id.ivShowPassword).setImageResource(R.drawable.ic_login_hide_password)
                passwordVisible = false
            } else {
                findViewById<EditText>(R.id.etPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<GlideImageView>(R.id.ivShowPassword).setImageResource(R.drawable.ic_login_show_password)
                passwordVisible = true
            }

            // Moves the cursor back to the end of the text after the transformation changes.
            findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).text.toString().length)
        }

        // Forget password
        findViewById<TextView>(R.id.tvForgetPassword).singleClick {
            // Passes the current number with spaces stripped, which may be empty.
            ForgetPasswordActivity.Navigator().open(this, phoneNumber)
        }

        // Voice auth code
        findViewById<TextView>(R.id.tvVoiceAuthCode).singleClick {
            LogDelegator.i("Login", "点击发送语音验证码按钮")
            ClickVoiceVerificationCodeEventHelper.logClickVoiceVerificationCode()
            val phone = phoneNumber
            // Same length-only check as the text-code button, but the voice flag and option are
            // left as they are.
            if (phone.length < 11) {
                ToastHelper.showToast(this, resources.getString(R.string.login_phone_number_length_error), usePhoneDimen)
                return@singleClick
            }
            hideKeyboard()
            presenter.sendVoiceAuthCode(phoneNumber, 24)
        }

        // Agreement links
        bindAgreementLinks()

        // show last input phone number
        findViewById<EditText>(R.id.etPhoneNumber).setText(LoginSession.pendingText)

        // Restore countdown if coming back
        restoreCountDown()
    }

    // Any value other than 1 selects password mode. Both input fields are cleared on every call,
    // including a tap on the tab already shown.
    private fun switchTab(tab: Int) {
        if(tab == 1){
            currentTab = 1
            loginType = LoginType.AUTH_CODE
            // The indicator slides from its current offset to 0, or to the measured width of
            // tabAuthCode, which is 0 before layout has run.
            animateTabIndicator(findViewById<GlideImageView>(R.id.tabIndicator).translationX, 0F)
            findViewById<TextView>(R.id.tabAuthCode).setTextColor(android.graphics.Color.parseColor("#25352C"))
            findViewById<TextView>(R.id.tabPassword).setTextColor(android.graphics.Color.parseColor("#8025352C"))
            findViewById<Group>(R.id.authCodeGroup).setVisible()
            if(voiceAuthAvailable) findViewById<Group>(R.id.voiceAuthCodeGroup).setVisible()
            // Uses the same 1..60 second window as restoreCountDown. If the code was sent 30.5 s
            // ago, timeDiff is 30 and the countdown is shown. A timeDiff of 0, or a sendTimeMillis
            // of 0 giving a huge difference, shows the send button.
            val currentTime = System.currentTimeMillis()
            val timeDiff = (currentTime - LoginSession.sendTimeMillis) / 1000
            if(1 <= timeDiff && 60 >= timeDiff){
                findViewById<TextView>(R.id.tvCountDown).setVisible()
            }else{
                findViewById<TextView>(R.id.tvSendCode).setVisible()
            }
            findViewById<Group>(R.id.passwordGroup).setGone()
            findViewById<GlideImageView>(R.id.ivShowPassword).setGone()

        }else{
            currentTab = 2
            loginType = LoginType.PASSWORD
            animateTabIndicator(findViewById<GlideImageView>(R.id.tabIndicator).translationX, findViewById<TextView>(R.id.tabAuthCode).measuredWidth.toFloat())
            findViewById<TextView>(R.id.tabAuthCode).setTextColor(android.graphics.Color.parseColor("#8025352C"))
            findViewById<TextView>(R.id.tabPassword).setTextColor(android.graphics.Color.parseColor("#25352C"))
            findViewById<Group>(R.id.authCodeGroup).setGone()
            findViewById<Group>(R.id.voiceAuthCodeGroup).setGone()
            findViewById<TextView>(R.id.tvSendCode).setGone()
            findViewById<TextView>(R.id.tvCountDown).setGone()
            findViewById<Group>(R.id.passwordGroup).setVisible()
            if (findViewById<EditText>(R.id.etPassword).text.length > 0) {
                findViewById<GlideImageView>(R.id.ivShowPassword).setVisible()
            }
        }
        // Clearing runs the field watchers with the new loginType. In password mode the password
        // watcher then hides ivShowPassword for the now-empty field.
        findViewById<EditText>(R.id.etPassword).setText("")
        findViewById<EditText>(R.id.etAuthCode).setText("")
        focusNextField(tab)
        updateLoginButton()
    }


    // Removes only spaces; every length and validity check in this class goes through this value.
    private val phoneNumber: String
        get() = findViewById<EditText>(R.id.etPhoneNumber).text.toString().replace(" ", "")


    // Checks run in order, and the first failure shows one toast and returns false. The phone is
    // checked only for length of at least 11, the code for length of at least 4, and the password
    // for length of at least 6, followed by the agreement.
    private fun validateInput(): Boolean {
        val phone = phoneNumber
        if (phone.length < 11) {
            ToastHelper.showToast(this, resources.getString(R.string.login_phone_number_length_error), usePhoneDimen)
            return false
        }
        //验证码登录，判断验证码长度，判断是否同意协议
        if(loginType == LoginType.AUTH_CODE){
            if (findViewById<EditText>(R.id.etAuthCode).text.toString().length < 4) {
                ToastHelper.showToast(
                    this,
                    resources.getString(R.string.login_auth_code_length_error),
                    usePhoneDimen
                )
                return false
            }
            if (findViewById<CheckBox>(R.id.checkBoxTvLoginAgreement).isChecked == false) {
                ToastHelper.showToast(this,resources.getString( R.string.login_phone_not_on_agreement_error),usePhoneDimen)
                return false
            }
        }
        //密码登录，判断密码长度，判断是否同意协议
        else if(loginType == LoginType.PASSWORD){
            if (findViewById<EditText>(R.id.etPassword).text.toString().length < 6) {
                ToastHelper.showToast(
                    this,
                    resources.getString(R.string.login_pwd_length_error),
                    usePhoneDimen
                )
                return false
            }
            if (findViewById<CheckBox>(R.id.checkBoxTvLoginAgreement).isChecked == false) {
                ToastHelper.showToast(this,resources.getString( R.string.login_phone_not_on_agreement_error),usePhoneDimen)
                return false
            }
        }

        return true
    }

    private fun restoreCountDown() {
        val currentTime = System.currentTimeMillis()
        // Integer division floors the difference. A code sent 20.7 s ago gives timeDiff 20 and
        // remaining 40, so the countdown resumes at 40.
        val timeDiff = (currentTime - LoginSession.sendTimeMillis) / 1000
        if(1 <= timeDiff && 60 >= timeDiff){
            LogDelegator.i("Login", "restoreCountDown timeDiff: $timeDiff")
            val remaining = 60 - timeDiff.toInt()
            findViewById<TextView>(R.id.tvSendCode).setGone()
            findViewById<TextView>(R.id.tvCountDown).setVisible()
            presenter.startCountdown(remaining)
        }
    }

    private fun bindAgreementLinks() {
        // These links use a plain click listener, not singleClick.
        findViewById<TextView>(R.id.tvLoginAgreement2).setOnClickListener {
            SettingApiDelegate.launchUserProtocol(this)
        }
        findViewById<TextView>(R.id.tvLoginAgreement4).setOnClickListener {
            SettingApiDelegate.launchPrivacyProtocol(this)
        }

    }

    // Only changes appearance. An unchecked agreement disables both buttons before the phone, code
    // or password is looked at.
    private fun updateLoginButton() {
        val phone = phoneNumber
        val agreed = findViewById<CheckBox>(R.id.checkBoxTvLoginAgreement).isChecked

        if (!agreed) {
            disableLoginButton()
        } else if (loginType == LoginType.AUTH_CODE) {
            val code = findViewById<EditText>(R.id.etAuthCode).text.toString().length
            // Requires a 4-character code, while validateInput accepts 4 or more.
            if (PhoneValidator.isValidPhone(phone) && code == 4) {
                enableLoginButton()
            } else {
                disableLoginButton()
            }
        } else {
            val pwd = findViewById<EditText>(R.id.etPassword).text.toString().length
            if (PhoneValidator.isValidPhone(phone) && pwd >= 6) {
                enableLoginButton()
            } else {
                disableLoginButton()
            }
        }
    }

    private fun enableLoginButton() {
        findViewById<Button>(R.id.btnLogin).setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
        findViewById<Button>(R.id.btnLoginPhone).setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
        findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.shape_login_btn_enable_bg)
        findViewById<Button>(R.id.btnLoginPhone).setBackgroundResource(R.drawable.shape_login_btn_enable_bg)
    }

    private fun disableLoginButton() {
        findViewById<Button>(R.id.btnLogin).setTextColor(android.graphics.Color.parseColor("#4d25352C"))
        findViewById<Button>(R.id.btnLoginPhone).setTextColor(android.graphics.Color.parseColor("#4d25352C"))
        findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.shape_login_btn_disable_bg)
        findViewById<Button>(R.id.btnLoginPhone).setBackgroundResource(R.drawable.shape_login_btn_disable_bg)
    }

    private fun animateTabIndicator(fromX: Float, toX: Float) {
        // Runs for 300 ms from the offset passed in, so a tab tap in the middle of an animation
        // continues from the current position.
        android.animation.ObjectAnimator.ofFloat(findViewById<GlideImageView>(R.id.tabIndicator), "translationX", fromX, toX)
            .setDuration(300)
            .start()
    }

    private fun focusNextField(tab: Int) {
        // This checks the number without spaces, like the other length checks.
        if (phoneNumber.length < 11) {
            findViewById<EditText>(R.id.etPhoneNumber).requestFocus()
            return
        }
        if(tab == 1) {
            findViewById<EditText>(R.id.etAuthCode).requestFocus()
        } else {
            findViewById<EditText>(R.id.etPassword).requestFocus()
        }
    }

    // The three editable fields handed to the base input-control class.
    override val focusViews: List<View> get() = listOf(etPhoneNumber, etAuthCode, etPassword)

    override val inputControls: List<InputControlViews> get() = listOf(
        InputControlViews(etPhoneNumber, if(usePhoneDimen) etPhoneNumber else floor, loginBoard),
        InputControlViews(etAuthCode, floor, loginBoard),
        InputControlViews(etPassword, floor, loginBoard)
    )

    // Every call toasts success and resets LoginSession, so a later visit starts with no saved
    // number or countdown. success true logs "success_regist" and opens profile editing; false
    // logs "success_log" and opens the main activity. Either way this page finishes.
    override fun setLoginEnabled(success: Boolean) {
        ToastHelper.showToast(this, "登录成功", usePhoneDimen)
        LoginSession.pendingText = ""
        LoginSession.sendTimeMillis = 0L
        LoginSession.verifyTimeMillis = 0L
        adjustLayoutToFocus()

        if(success) {
            ClickLogEventHelper.logClickLog("success_regist",  if (loginType == LoginType.PASSWORD) "password" else "verification_code")
            ProfileApiDelegate.launchProfileEditActivity(this, true, true)
        } else {
            ClickLogEventHelper.logClickLog("success_log",  if (loginType == LoginType.PASSWORD) "password" else "verification_code")
            HomepageApiServices.launchMainActivity(this)
        }
        finish()
    }

    // Clears the code field, so the user must enter it again, and logs a failure labelled with the
    // current mode.
    override fun showMessage(msg: String?, errorCode: Int) {
        adjustLayoutToFocus()
        ToastHelper.showToast(this, msg.orEmpty(), usePhoneDimen)
        findViewById<EditText>(R.id.etAuthCode).setText("")
        ClickLogEventHelper.logClickLog("fail", if (loginType == LoginType.PASSWORD) "password" else "verification_code")
    }

    // Unlike showMessage, this only dismisses loading and toasts; it logs nothing and leaves the
    // fields unchanged.
    override fun showErrorMessage(errMsg: String, errorCode: Int) {
        adjustLayoutToFocus()
        ToastHelper.showToast(this, errMsg, usePhoneDimen)
    }

    // A voice code only toasts and does not restart the countdown. A text code records
    // sendTimeMillis for restoreCountDown and switchTab and starts a 60-second countdown.
    override fun setSendCodeEnabled(isVoice: Boolean) {
        adjustLayoutToFocus()
        if(isVoice){
            ToastHelper.showToast(this, resources.getString(R.string.login_voice_auth_code_toast), usePhoneDimen)
            return
        }
        findViewById<TextView>(R.id.tvSendCode).setGone()
        findViewById<TextView>(R.id.tvCountDown).setVisible()
        ToastHelper.showToast(this, resources.getString(R.string.login_auth_code_has_sent), usePhoneDimen)
        LoginSession.sendTimeMillis = System.currentTimeMillis()
        presenter.startCountdown(60)
        findViewById<EditText>(R.id.etAuthCode).requestFocus()
    }

    // At 0, the send button gets the resend label and reappears only if the code tab is showing.
    // At 45 seconds or less, the voice option becomes available; with a 60-second start this
    // happens 15 seconds after sending.
    override fun showCountdown(timerDown: Int) {
        if(timerDown == 0){
            findViewById<TextView>(R.id.tvSendCode).text = "重新发送"
            findViewById<TextView>(R.id.tvCountDown).setGone()
            if(currentTab == 1) findViewById<TextView>(R.id.tvSendCode).setVisible()
        }else{
            findViewById<TextView>(R.id.tvCountDown).text = getString(R.string.login_resend_captcha_count_down, timerDown)
            if(timerDown <= 45){
                voiceAuthAvailable = true
                if(currentTab == 1) findViewById<Group>(R.id.voiceAuthCodeGroup).setVisible()
            }
        }
    }

    override fun getActivity(): Activity = this

    // msg is not used. An existing dialog is reused if it was not yet dropped by
    // adjustLayoutToFocus.
    override fun showLoading(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    // Called first by every result callback and by onDestroy, so no loading dialog outlives a
    // response or the activity.
    override fun adjustLayoutToFocus() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // True unless the is_pad_layout resource is true. It is passed to every toast and gates the
    // automatic focus jump after a valid number.
    private val usePhoneDimen: Boolean
        get() = !resources.getBoolean(R.bool.is_pad_layout)

    override fun onBackPressed() {
        super.onBackPressed()
        LogDelegator.i("Login", "离开登录页面")
    }

    // Runs after super.onDestroy and still reads the phone field to save a valid number for the
    // next visit. sendTimeMillis is kept, so a reopened page resumes any running countdown through
    // restoreCountDown.
    override fun onDestroy() {
        super.onDestroy()
        val tel = phoneNumber
        if(PhoneValidator.isValidPhone(tel) && !LoginApiDelegate.isLogin()) {
            LoginSession.pendingText = tel
        }
        adjustLayoutToFocus()
        presenter.stopCountdown()
    }

    companion object {
        fun open(context: Context)  {
            // Opens this page through the router path string rather than an explicit Intent.
            SmartRouter.buildRoute(context, "//login/activity_login")
                .open()
        }
    }
}
