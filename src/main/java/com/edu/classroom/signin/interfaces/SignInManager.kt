package com.edu.classroom.signin.interfaces

/**
 * Sign-in of the room. The implementation publishes the sign-in state, the room status, the
 * sign statistics and this user's result.
 */
interface SignInManager
