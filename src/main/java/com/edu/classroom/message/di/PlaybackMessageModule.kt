/*
 * Exposes the playback message URL and the signed-in user id through companion functions. Both
 * values are read from the global ClassroomConfig providers on every call and are never cached
 * here.
 */
package com.edu.classroom.message.di

import com.edu.classroom.base.config.ClassroomConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface PlaybackMessageModule {

    companion object {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getPlaybackMessageUrl(): String = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7395).run {
            // If a Robust patch claims this call, the patch's result is returned in place of the
            // configured URL.
            if (this.isSupported) return@run this.result as String
            return@run ClassroomConfig.get().playbackConfig.messageUrlProvider.invoke()
        }

        /** The signed-in user, whose own playback messages are fetched and kept. */
        fun provideUserId(): String = ClassroomConfig.get().accountInfo.userIdProvider.invoke()
    }
}
