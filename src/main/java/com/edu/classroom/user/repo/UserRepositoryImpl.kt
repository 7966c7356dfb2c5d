/*
 * Implements the member-less user repository, keeping a room id and building a UserApi from the
 * given Retrofit on first use.
 */
package com.edu.classroom.user.repo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.user.repo.api.UserApi

class UserRepositoryImpl(
        private val retrofit: IRetrofit,
        private val roomId: String
) : UserRepository {
    private val userApi by lazy { retrofit.create(UserApi::class.java) }

}
