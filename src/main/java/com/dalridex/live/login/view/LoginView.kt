package com.dalridex.live.login.view

import android.app.Activity
import com.dalridex.live.login.base.LoginBase

/**
 * Interface for login view operations
 */
interface LoginView : LoginBase.Callbacks {
    /**
     * Returns the activity context
     */
    override fun getActivity(): Activity
    
    /**
     * Called when the verification code has been sent
     */
    fun onSendCodeSuccess(isVoice: Boolean = false) = setSendCodeEnabled(isVoice)
    
    /**
     * Shows that a code was sent: a toast for a voice code; for a text code, a toast, the
     * countdown in place of the send button, and focus on the code field
     */
    fun setSendCodeEnabled(isVoice: Boolean)
    
    /**
     * Shows a countdown
     */
    fun showCountdown(seconds: Int)
    
    /**
     * Shows a message
     */
    fun showMessage(message: String?, errorCode: Int)
    
    /**
     * Shows an error message
     */
    fun showErrorMessage(message: String, errorCode: Int)
}
