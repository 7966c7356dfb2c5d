package com.edu.npy.room.live.stimulate.api

import androidx.lifecycle.MutableLiveData
import com.bytedance.npy_student_api.service.StudentApi
import com.bytedance.npy_student_api.v1_get_genius_star.Pb_NpyStudentApiGetGeniusStarV1.GetGeniusStarV1Request
import io.reactivex.schedulers.Schedulers

/**
 * The student's genius star count that the room's title bar shows. The stimulate animation adds
 * to it star by star, the monitor view posts the watched student's count, and a refresh asks the
 * student api for the stored count.
 */
object StimulateProvider {
    val geniusStar = MutableLiveData<Int>()

    fun postStarNum(num: Int) {
        geniusStar.postValue(num)
    }

    fun incStarNum(num: Int) {
        geniusStar.value = (geniusStar.value ?: 0) + num
    }

    /**
     * Fetches the count; a failed request or an answer without data leaves the shown count as it
     * is.
     */
    fun getGineusStar() {
        StudentApi.getGeniusStar(GetGeniusStarV1Request())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                response.data?.let { postStarNum(it.num.toInt()) }
            }, {})
    }
}
