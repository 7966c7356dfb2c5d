package com.dalridex.live.login.activity

/**
 * How the login screen signs in: with a code sent to the phone, or with the account password.
 */
enum class LoginType {
    AUTH_CODE,
    PASSWORD
}
