package com.dalridex.live.account

import com.ss.android.init.tasks.InitAccountTaskHook

/**
 * The account init hook of this app; the account needs nothing extra at start.
 */
class AccountInitTaskHooker : InitAccountTaskHook
