package com.bytedance.bdp.appbase.auth.contextservice.entity

/**
 * Why an authorization request failed before anything was asked of the user.
 */
enum class AuthorizeError {
    /** The request needs a signed-in user and there is none. */
    NOT_LOGIN,
    /** The request mixes permissions that cannot be asked together. */
    TYPE_MIXED,
    /** The request names no permission. */
    EMPTY_AUTH_LIST
}
