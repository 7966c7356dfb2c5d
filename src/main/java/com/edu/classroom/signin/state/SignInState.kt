package com.edu.classroom.signin.state

/**
 * Sign-in phase of the room as the fsm's sign field gives it.
 */
enum class SignInState {
    UNSPECIFIED,
    SIGN_ON,
    SIGN_OFF
}
