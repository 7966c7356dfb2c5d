/*
 * Applies a successful beauty-mode change. It stores the requested mode in the manager's equipment
 * info and republishes it, then reports true to the optional callback and logs success.
 */
package com.edu.classroom.user

import com.edu.classroom.user.api.EquipmentEventLog

import edu.drariza.common.BeautyMode
import edu.drariza.user.UpdateBeautyModeResponse

import io.reactivex.functions.Consumer

class BeautyModeUpdateConsumer<T>(
    private val manager: UserInfoManager,
    private val close: Boolean,
    private val callback: ((Boolean) -> Unit)?
) : Consumer<T> {
    override fun accept(t: T) {
        onBeautyModeUpdated(t as UpdateBeautyModeResponse)
    }

    fun onBeautyModeUpdated(result: UpdateBeautyModeResponse) {
        manager.getEquipmentInfo().beautyMode = if (close) BeautyMode.BeautyModeClose else BeautyMode.BeautyModeOpen
        // Republishing after the write lets LiveData observers see the new mode. Setting value is
        // only allowed on the main thread.
        manager.equipmentLiveData.value = manager.getEquipmentInfo()
        callback?.invoke(true)
        EquipmentEventLog
            .reportChangeBeauty((if (close) BeautyMode.BeautyModeClose else BeautyMode.BeautyModeOpen).value, true)
    }
}
