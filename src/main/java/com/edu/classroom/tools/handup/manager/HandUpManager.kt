package com.edu.classroom.tools.handup.manager

import edu.drariza.common.UserHandUpAttr
import edu.drariza.handup.HandupResponse
import edu.drariza.handup.PutDownResponse
import io.reactivex.subjects.BehaviorSubject

/**
 * 用户举手管理器
 */
interface HandUpManager {

    /**
     * 用户自己的举手状态Subject
     */
    fun getHandUpAttrSubject(): BehaviorSubject<UserHandUpAttr>

    /**
     * 用户主动举手
     */
    fun handUp(
        roomId: String,
        userId: String,
        onSuccess: (HandupResponse) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * 用户主动放手
     */
    fun putDown(
        userId: String,
        onSuccess: (PutDownResponse) -> Unit,
        onError: (Throwable) -> Unit
    )
}
