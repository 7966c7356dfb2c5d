package com.edu.classroom.signin.api

/**
 * Where the sign-in manager gets its data from. The manager reads everything it needs from the
 * room's messages, so nothing is asked of the repository yet.
 */
interface SignInRepository
