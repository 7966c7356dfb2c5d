package com.dalridex.live.login.manager

/**
 * What the login screens run once a login is done instead of opening the home screen.
 */
object LoginManager {
    /** Run (once) after the next login of a signed-up user; null opens the home screen. */
    var afterLoginSuccessRunnable: (() -> Unit)? = null
}
