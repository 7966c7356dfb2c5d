package com.edu.classroom.signin.state

import edu.drariza.common.StimulateContent

/**
 * A sign-in result together with the reward content the submit answer carried, if any.
 */
class SignInResultWrapper(
    val result: SignInResult = SignInResult.Unknown,
    val stimulateContent: StimulateContent? = null
)
