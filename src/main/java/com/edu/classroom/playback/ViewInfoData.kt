/*
 * Holds the view state for one user's video stream, keyed by a uid, together with its player,
 * video info, prepared flag and resolution. Setting textureView also posts the view to
 * videoViewLiveData so observers can attach it, while errorOccurLiveData is exposed for other code
 * to post to and observe. Every accessor with custom logic first asks PatchProxy whether a
 * registered patch handles the call and, if so, returns that result instead of running its own
 * body.
 */
package com.edu.classroom.playback

import android.view.TextureView
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.player.IPlayer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ttvideoengine.Resolution

open class ViewInfoData(uid: String) {
    /**
     * Created on first read of videoViewLiveData, so an instance whose view is never observed or
     * set allocates no LiveData here.
     */
    private val videoViewLiveDataHolder: MutableLiveData<TextureView> by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7904)
        if (result.isSupported) {
            result.result as MutableLiveData<TextureView>
        } else MutableLiveData<TextureView>()
    }
    private val errorOccurLiveDataHolder: MutableLiveData<Boolean> by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7903)
        if (result.isSupported) {
            result.result as MutableLiveData<Boolean>
        } else MutableLiveData<Boolean>()
    }
    val errorOccurLiveData: MutableLiveData<Boolean>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7900)
            return if (result.isSupported) {
                result.result as MutableLiveData<Boolean>
            } else errorOccurLiveDataHolder
        }

    var videoInfo: EduVideoInfo? = null
    var isPrepared = false
    val videoViewLiveData: MutableLiveData<TextureView>
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 7898)
            return if (result.isSupported) {
                result.result as MutableLiveData<TextureView>
            } else videoViewLiveDataHolder
        }
    var textureView: TextureView? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, quickRedirect, false, 7897).isSupported) {
                return
            }
            // postValue delivers on the main thread later, so observers receive the view
            // asynchronously, after field already holds it; a null value is posted as well.
            videoViewLiveData.postValue(value)
            field = value
        }
    var player: IPlayer? = null
    var resolution = Resolution.Standard
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, quickRedirect, false, 7901).isSupported) {
                return
            }
            field = value
        }
    var uid = uid
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, quickRedirect, false, 7902).isSupported) {
                return
            }
            field = value
        }
    companion object {

        /**
         * JvmField exposes quickRedirect as a static field, which every PatchProxy.proxy call
         * above reads.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
