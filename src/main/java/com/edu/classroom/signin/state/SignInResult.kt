package com.edu.classroom.signin.state

/**
 * Whether this user's sign-in has been submitted. Unknown until the record or a submit answers.
 */
enum class SignInResult {
    Unknown,
    UnCommitted,
    Committed
}
