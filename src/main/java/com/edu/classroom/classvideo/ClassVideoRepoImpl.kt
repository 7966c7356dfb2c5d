/*
 * Fetches a room's media list over the network. The Retrofit service is built once, on first use,
 * and each request runs on the IO dispatcher.
 */
package com.edu.classroom.classvideo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.classvideo.api.repo.ClassVideoRepo
import com.edu.classroom.classvideo.api.repo.api.ClassVideoApi
import edu.drariza.classvideo.GetRoomPlayerDataRequest
import edu.drariza.classvideo.MediaBindType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassVideoRepoImpl(private val retrofit: IRetrofit) : ClassVideoRepo {

    /**
     * Sends the room id with an unknown bind type. It suspends until the response arrives and
     * returns only its media_list.
     */
    override suspend fun getRoomVideo(roomId: String) = withContext(Dispatchers.IO) {
        return@withContext getClassVideoApi()
                .getRoomVideoAsync(GetRoomPlayerDataRequest(roomId, MediaBindType.MediaBindType_Unknown))
                .await()
                .media_list

    }

    /**
     * Built at most once, on the first request, not in the constructor.
     */
    private val classVideoApiLazy = lazy {
        retrofit.create(ClassVideoApi::class.java)
    }

    private fun getClassVideoApi() = classVideoApiLazy.value

}
