/*
 * Phone-number entry screen of the login flow. As the user types, spaces are dropped and the next
 * button turns on only at exactly 11 characters. A tap on it checks the number with PhoneValidator
 * before asking CaptchaPresenter to send a code. The presenter answers through the CaptchaView
 * callbacks here, which show or hide one loading dialog, show errors, and open the auth-code
 * screen with the number saved in phoneNumber. A "LoginEvent" listener is registered from onCreate
 * to onDestroy and closes the screen when any such event arrives. Methods that consult PatchProxy
 * return early, or return its result, when it reports the call as supported.
 */
package com.dalridex.live.login.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.router.Router
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.base.BaseActivity
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.login.R
import com.dalridex.live.login.presenter.CaptchaPresenter
import com.dalridex.live.login.input.PhoneTextWatcher
import com.dalridex.live.login.input.PhoneValidator
import com.dalridex.live.login.view.CaptchaView
import com.dalridex.live.monitor.PerformanceMonitor
import com.dalridex.live.ui.DialogUtil
import com.dalridex.live.ui.dialog.LoadingDialog
import com.dallaren.android.ui.util.ViewClickUtil
import com.ss.android.ex.eventpool.Event
import com.ss.android.ex.eventpool.EventListener
import com.ss.android.ex.eventpool.EventPoolDelegator

/**
 * 输入手机号页
 */
class InputPhoneNumberActivity : BaseActivity(), CaptchaView {
    private lateinit var tvTitle: TextView
    private lateinit var etPhoneNumber: EditText
    private lateinit var tvLoginAgreement: TextView
    private lateinit var ivBack: ImageView
    private lateinit var btnNextStep: Button
    private lateinit var clInputLayout: ConstraintLayout
    private lateinit var ivClear: ImageView
    /**
     * Created on the first showLoading and reused while shown; hideLoading dismisses it and clears
     * it, so the next showLoading builds a new dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created lazily by findViewCached; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Built with this screen as its view when the activity object is constructed; detached in
     * onDestroy.
     */
    private val presenter: CaptchaPresenter = CaptchaPresenter(this)

    /**
     * Set only when the next button is tapped, with spaces removed; navigateToAuthCode reads it
     * later, so it holds the number from the most recent tap.
     */
    private var phoneNumber = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13088).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_input_phone_number)
        initViews()
        // loginEventListener is declared further down, but property initializers run during
        // construction, before onCreate, so it is already set here. The same instance must be
        // passed to removeListener in onDestroy.
        EventPoolDelegator.addListener("LoginEvent", loginEventListener)

        PerformanceMonitor.onLoginPageCreated()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13089).isSupported) {
            return
        }
        super.onDestroy()
        // Dismisses any open loading dialog before the presenter is detached and the listener
        // removed.
        hideLoading()
        presenter.detach()
        EventPoolDelegator.removeListener("LoginEvent", loginEventListener)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13090).isSupported) {
            return
        }
        tvTitle = findViewById(R.id.tvTitle)
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        tvLoginAgreement = findViewById(R.id.tvLoginAgreement)
        ivBack = findViewById(R.id.ivBack)
        btnNextStep = findViewById(R.id.btnNextStep)
        clInputLayout = findViewById(R.id.clInputLayout)
        ivClear = findViewById(R.id.ivClear)

        // Set by launchInputPhone under the same key. Characters at indices 4 to 7 of the title
        // string are tinted (the end index 8 is exclusive), so the string needs at least 8
        // characters or setSpan throws.
        if (intent.getBooleanExtra("from_experience_class", false)) {
            val builder = SpannableStringBuilder()
            builder.append(resources.getString(R.string.login_title_experience))
            val color = Color.parseColor("#FFF280")
            builder.setSpan(ForegroundColorSpan(color), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTitle.text = builder
        }

        val phoneNumberTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 13119).isSupported) {
                    return
                }
                // Reads the field rather than s and strips every space, so a 13-character text
                // holding two spaces counts as 11 characters.
                val phone = etPhoneNumber.text.toString().replace(" ", "")
                updateNextButtonState(phone)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        // The local watcher is not added directly; it is handed to PhoneTextWatcher together with
        // the field.
        etPhoneNumber.addTextChangedListener(PhoneTextWatcher(etPhoneNumber, phoneNumberTextWatcher))

        initAgreementText()
        ViewClickUtil.onClick(ivBack) {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 13116).isSupported) {
                return@onClick
            }

            finish()
        }

        ViewClickUtil.onClick(ivClear) {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 13117).isSupported) {
                return@onClick
            }

            // Clears the field by setting it to empty text.
            etPhoneNumber.setText("")
        }

        ViewClickUtil.onClick(btnNextStep) {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 13118).isSupported) {
                return@onClick
            }

            // A null text becomes "", which is then checked by the validator like any other input.
            phoneNumber = etPhoneNumber.text?.toString()?.replace(" ", "") ?: ""

            // 验证手机号
            if (PhoneValidator.isValidPhone(phoneNumber)) {

                requestAuthCode(phoneNumber)
            } else {
                // Shows the error message; isPhoneLayout is passed along with it.
                DialogUtil.showMessage(this, resources.getString(R.string.login_phone_number_error), isPhoneLayout())
            }
        }
    }

    private fun initAgreementText() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13091).isSupported) {
            return
        }
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans
        // below.
        tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder()
        builder.append(resources.getString(R.string.login_agreement))
        // The two link ranges are fixed indices into login_agreement: 6 to 11 and 13 to 18 (end
        // indices exclusive). If the string is shorter than 19 characters, setSpan throws, and the
        // ranges must move whenever the wording changes.
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.c7)),
            6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 13112).isSupported) {
                        return
                    }
                    SettingApiDelegate.launchUserProtocol(this@InputPhoneNumberActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    if (PatchProxy.proxy(arrayOf<Any?>(ds), this, changeQuickRedirect, false, 13113).isSupported) {
                        return
                    }
                    // Overriding without calling super skips ClickableSpan's default underline and
                    // link colour, so the ForegroundColorSpan over the same range supplies the
                    // colour.
                    ds.isUnderlineText = false
                }
            }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.c7)),
            13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 13114).isSupported) {
                        return
                    }
                    SettingApiDelegate.launchPrivacyProtocol(this@InputPhoneNumberActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    if (PatchProxy.proxy(arrayOf<Any?>(ds), this, changeQuickRedirect, false, 13115).isSupported) {
                        return
                    }
                    ds.isUnderlineText = false
                }
            }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvLoginAgreement.text = builder
    }

    /**
     * 请求验证码
     */
    private fun requestAuthCode(phone: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(phone), this, changeQuickRedirect, false, 13092).isSupported) {
            return
        }
        // Only starts the request. The presenter's result comes back through showLoading,
        // showError or navigateToAuthCode.
        presenter.sendAuthCode(phone, 24)
    }

    /**
     * Any event under "LoginEvent" closes this screen, whatever its content, and reports it as
     * handled by returning true.
     */
    private val loginEventListener = object : EventListener() {
        override fun onEvent(event: Event): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 13120)
            if (result.isSupported) {
                return result.result as Boolean
            }
            finish()
            return true
        }
    }

    private fun updateNextButtonState(number: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(number), this, changeQuickRedirect, false, 13093).isSupported) {
            return
        }
        // Only a length of exactly 11 enables the button, with text colour b1. For example, 10 or
        // 12 characters disable it and use c9. Full validity is checked again on tap.
        val enable = number.length == 11
        btnNextStep.isEnabled = enable
        btnNextStep.setTextColor(resources.getColor(if (enable) R.color.b1 else R.color.c9))
        // The checker holds the number and answers true when it is empty.
        ViewClickUtil.updateVisibility(ivClear, EmptyPhoneChecker(number))
    }

    /**
     * Wraps the number in a no-argument function; invoking it returns TextUtils.isEmpty(phone).
     */
    private class EmptyPhoneChecker(val phone: String) : () -> Boolean {
        override fun invoke(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13121)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return TextUtils.isEmpty(phone)
        }
    }

    /**
     * Always reports that back navigation is supported.
     */
    override fun supportsBack(): Boolean {
        return true
    }

    override fun getTransitionViews(): List<View> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13094)
        if (result.isSupported) {
            return result.result as List<View>
        }
        // Only the phone input is listed as a transition view.
        return listOf(etPhoneNumber)
    }

    override fun getTransitionViewPairs(): Map<View, View> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13095)
        if (result.isSupported) {
            return result.result as Map<View, View>
        }
        // In the phone layout, the input field pairs with the input container. In the pad layout,
        // the container and the agreement text each pair with themselves.
        return if (isPhoneLayout()) {
            mapOf(
                (etPhoneNumber to clInputLayout)
            )
        } else {
            mapOf(
                (clInputLayout to clInputLayout),
                (tvLoginAgreement to tvLoginAgreement)
            )
        }
    }

    override fun onLoadingFlag(isLoading: Boolean) {
    }

    /**
     * Closes the loading dialog first, so the error message is not left behind it.
     */
    override fun showError(errMsg: String, errorCode: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(errMsg, errorCode), this, changeQuickRedirect, false, 13097).isSupported) {
            return
        }
        hideLoading()
        DialogUtil.showMessage(this, errMsg, isPhoneLayout())
    }

    override fun navigateToAuthCode() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13098).isSupported) {
            return
        }
        // Opens the auth-code screen with phoneNumber under "mobile_no". This screen is not
        // finished here; it stays until back is pressed or a "LoginEvent" arrives.
        Router.buildRoute(this, "//login/activity_input_auth_code").withParam("mobile_no", phoneNumber).open()
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun showLoading(msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 13099).isSupported) {
            return
        }
        // Reuses the existing dialog, so repeated calls show the same instance rather than
        // stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    fun hideLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13100).isSupported) {
            return
        }
        // If no dialog exists, the safe call does nothing and the field is simply left null.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun isPhoneLayout(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13102)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Phone layout means the is_pad_layout boolean resource is false, so the result flips with
        // the device's resource qualifiers.
        return !resources.getBoolean(R.bool.is_pad_layout)
    }

    override fun findViewCached(resId: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 13109)
        if (result.isSupported) {
            return result.result as View?
        }
        // The map is created only on first use.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(resId)
        // A null from findViewById is stored as well, but get returns null for it too, so ids with
        // no view are searched again on every call.
        if (view == null) {
            view = findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view
    }

    override fun onMessage(message: String) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Opens this screen through the router. The boolean travels under "from_experience_class",
         * the key initViews reads to decide whether to tint the title.
         */
        fun launchInputPhone(context: Context, experienceClass: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(
                    context,
                    experienceClass
                ), this, changeQuickRedirect, false, 13111).isSupported
            ) {
                return
            }
            Router.buildRoute(context, "//login/activity_input_phone_number")
                .withBooleanParam("from_experience_class", experienceClass)
                .open()
        }

    }
}
