/*
 * Holds fixed string keys and names for room cards in one singleton, each returned unchanged by
 * its own getter. The first group names a card's text answer, id, URL and params. The second group
 * names user, room, keyboard, key, permission and result fields. The last four getters return the
 * same backing values as earlier ones under container-oriented names.
 */
package com.edu.classroom.card.api

object RoomCardConstant {

    fun getCardTextAnswer(): String {
        return cardTextAnswer
    }

    fun getRoomCardId(): String {
        return roomCardId
    }

    fun getRoomCardUrl(): String {
        return roomCardUrl
    }

    fun getRoomCardParams(): String {
        return roomCardParams
    }

    /**
     * These are declared below the getters that read them, which is fine because every initializer
     * runs when the object is first accessed, before any getter can return.
     */
    private val cardTextAnswer = "card_text_answer"

    private val roomCardId = "room_card_id"

    private val roomCardUrl = "room_card_url"

    private val roomCardParams = "room_card_params"

    fun getMonitorUid(): String {
        return monitorUid
    }

    fun getClassroomId(): String {
        return classroomId
    }

    fun getRoomInfo(): String {
        return roomInfo
    }

    fun getUserInfo(): String {
        return userInfo
    }

    fun getEnterFsm(): String {
        return enterFsm
    }

    fun getEnterUserState(): String {
        return enterUserState
    }

    fun getKeyboardStatusChange(): String {
        return keyboardStatusChange
    }

    fun getKeyBack(): String {
        return keyBack
    }

    fun getKeyEvent(): String {
        return keyEvent
    }

    fun getApertureGetUserNameByUid(): String {
        return apertureGetUserNameByUid
    }

    fun getUid(): String {
        return uid
    }

    fun getUserName(): String {
        return userName
    }

    fun getCheckPermission(): String {
        return checkPermission
    }

    fun getRequestPermissions(): String {
        return requestPermissions
    }

    fun getPermissions(): String {
        return permissions
    }

    fun getPermission(): String {
        return permission
    }

    fun getResult(): String {
        return result
    }

    private val monitorUid = "monitorUid"

    private val classroomId = "classroomId"

    private val roomInfo = "roomInfo"

    private val userInfo = "userInfo"

    private val enterFsm = "enter_fsm"

    private val enterUserState = "enter_user_state"

    private val keyboardStatusChange = "keyboard_status_change"

    private val keyBack = "keyback"

    private val keyEvent = "keyevent"

    private val apertureGetUserNameByUid = "aperture_getUserNameByUid"

    private val uid = "uid"

    private val userName = "userName"

    private val checkPermission = "check_permission"

    private val requestPermissions = "request_permissions"

    private val permissions = "permissions"

    /**
     * This differs from permissions only by the plural, so the two getters must not be swapped.
     */
    private val permission = "permission"

    private val result = "result"

    /**
     * The keys of a card container's arguments for a Lynx card, as the container reads them: the
     * card's id (the text answer card's), its schema and its data.
     */
    fun getCardTypeKey(): String = roomCardId

    /**
     * This returns the same string as getCardTextAnswer(), so the two stay equal without a second
     * literal.
     */
    fun getLynxCardType(): String = cardTextAnswer

    /**
     * This returns the same string as getRoomCardUrl().
     */
    fun getSchemaKey(): String = roomCardUrl

    /**
     * This returns the same string as getRoomCardParams().
     */
    fun getDataKey(): String = roomCardParams
}
