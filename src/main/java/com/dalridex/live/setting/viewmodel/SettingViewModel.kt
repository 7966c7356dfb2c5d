package com.dalridex.live.setting.viewmodel

import android.content.Context
import com.bytedance.mpaas.activity.ActivityStack
import com.dalridex.live.baseapp.ImmersiveActivity
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate
import com.dalridex.live.setting.activity.SettingActivity
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel
import io.reactivex.Observable

class SettingViewModel(
    initialState: SettingState
) : BaseMvRxViewModel<SettingState>(initialState) {

    fun toggleSoundEffect() {
        setState(SoundEffectReducer)
    }

    fun toggleEyeProtect(activity: SettingActivity) {
        // Persisting the pref and notifying activities inside the reducer ties both to the same
        // flipped value that is copied into the state; the activities are switched on the main
        // thread, as the reducer runs on a background one.
        setState {
            val isOpen = !isProtectEyesOpen
            SettingApiDelegate.setEyeProtectOpen(isOpen)
            activity.runOnUiThread { notifyEyeProtect(isOpen) }
            copy(isProtectEyesOpen = isOpen)
        }
    }

    fun loadCacheSize(context: Context) {
        // The size is computed on the io scheduler. executeSafe passes the Async result to
        // CacheSizeReducer.
        val request = Observable.create(ResourceSizeEmitter(context)).subscribeOn(PrekScheduler.io())
        executeSafe(request, CacheSizeReducer)
    }

    fun clearCache(context: Context) {
        val request = Observable.create(CacheCleanEmitter(context)).subscribeOn(PrekScheduler.io())
        executeSafe(request, CacheCleanSizeReducer)
    }

    /**
     * Only ImmersiveActivity instances on the current stack are switched. Other activities on the
     * stack are left unchanged.
     */
    private fun notifyEyeProtect(isOpen: Boolean) {
        if (isOpen) {
            ActivityStack.getActivities().forEach {
                if (it is ImmersiveActivity) {
                    it.enableEyeProtect()
                }
            }
        } else {
            ActivityStack.getActivities().forEach {
                if (it is ImmersiveActivity) {
                    it.disableEyeProtect()
                }
            }
        }
    }
}
