package com.edu.classroom.buzzer.repo

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.buzzer.api.BuzzerApi

/**
 * 抢答 实现类
 */
class BuzzerRepoImpl : BuzzerRepository {

    //  抢答 api
    private val buzzerApi = ClassroomConfig.get().retrofit.create(BuzzerApi::class.java)
}
