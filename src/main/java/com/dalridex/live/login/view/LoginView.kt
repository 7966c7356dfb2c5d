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
    fun onSendCodeSuccess(enabled: Boolean = false) = setSendCodeEnabled(enabled)
    
    /**
     * Sets the send code button enabled state
     */
    fun setSendCodeEnabled(enabled: Boolean)
    
    /**
     * Shows a countdown
     */
    fun showCountdown(seconds: Int)
    
    /**
     * Shows a message
     */
    fun showMessage(message: String?, duration: Int)
    
    /**
     * Shows an error message
     */
    fun showErrorMessage(message: String, duration: Int)
}
