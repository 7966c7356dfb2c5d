/*
 * Groups a list of CalculateHomeItemData with a BackgroundConfig into one comparable value. Both
 * fields have defaults, so a no-argument instance holds an empty list and a freshly built config.
 * Equality, hashing and text are built from the two fields in order, each first routed through
 * PatchProxy.
 */
package com.dalridex.live.calculate.viewmodel

import com.bytedance.npy_student_api.v1_get_checkpoint_list.Pb_NpyStudentApiGetCheckpointListV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CalculateHomeScene(
    val itemList: List<CalculateHomeItemData> = listOf(),
    val config: Pb_NpyStudentApiGetCheckpointListV1.BackgroundConfig = Pb_NpyStudentApiGetCheckpointListV1.BackgroundConfig(),
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 18961)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) return true
        if (other !is CalculateHomeScene) return false

        // List equality is ordered and element-wise and calls CalculateHomeItemData.equals for
        // each pair, so the same items in another order make two scenes unequal.
        if (itemList != other.itemList) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18960)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // itemList.hashCode mixes every item's hashCode, so this stays consistent with equals as
        // long as each item's hashCode agrees with its equals.
        var result = itemList.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18959)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "CalculateHomeScene(itemList=$itemList, config=$config)"
    }
}
