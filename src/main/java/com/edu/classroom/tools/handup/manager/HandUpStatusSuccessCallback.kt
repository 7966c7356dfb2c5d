/*
 * Passes the attribute from a hand-up status response to the manager's updateHandUpAttr, which
 * publishes it only if its version is newer; a null response or attribute is only logged.
 */
package com.edu.classroom.tools.handup.manager

import com.edu.classroom.tools.handup.log.HandsUpLog

import edu.drariza.handup.GetUserHandupResponse

internal class HandUpStatusSuccessCallback(
    private val handUpManager: HandUpManagerImpl
) : (GetUserHandupResponse?) -> Unit {
    override fun invoke(response: GetUserHandupResponse?) {
        HandsUpLog.info("get_hand_up_status : ${response?.user_handup_attr?.is_pick_up} ${response?.user_handup_attr?.is_hand_up}")
        response?.user_handup_attr?.let { handUpManager.updateHandUpAttr(it)
        }
    }
}
