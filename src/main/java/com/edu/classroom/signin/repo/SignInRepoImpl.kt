package com.edu.classroom.signin.repo

import com.edu.classroom.signin.api.SignInRepository

/**
 * The repository the sign-in components get.
 */
class SignInRepoImpl : SignInRepository
