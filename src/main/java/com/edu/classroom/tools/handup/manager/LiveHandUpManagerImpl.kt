/*
 * Live-room hand-up manager that adds nothing to HandUpManagerImpl. It passes all four
 * dependencies through unchanged, so message handling, versioning and requests behave exactly as
 * in the base class.
 */
package com.edu.classroom.tools.handup.manager

import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.RoomManager
import com.edu.classroom.tools.handup.repo.HandUpRepository
import com.edu.classroom.user.api.IUserInfoManager

internal class LiveHandUpManagerImpl(
    messageDispatcher: MessageDispatcher,
    userManager: IUserInfoManager,
    roomManager: RoomManager,
    handUpRepo: HandUpRepository
) : HandUpManagerImpl(messageDispatcher, userManager, roomManager, handUpRepo)
