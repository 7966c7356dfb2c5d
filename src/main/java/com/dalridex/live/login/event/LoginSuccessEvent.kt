package com.dalridex.live.login.event

import com.ss.android.ex.eventpool.Event

/**
 * Published when a login is done; the screens still open on the way to it listen to
 * "LoginEvent" and close.
 */
class LoginSuccessEvent : Event() {
    init {
        name = "LoginEvent"
    }
}
