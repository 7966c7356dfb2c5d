package com.edu.classroom.base.settings

/**
 * All switches start off; parse turns one on only when its key says true.
 */
class CardSetting {
    var textAnswer = false
    var lynxHelp = false
    var lynxTransparentCard = false
    var lynxEvaluate = false
    var refreshDisabled = false

    /** Whether the teacher's refresh signal is ignored in class. */
    fun disableRefresh() = refreshDisabled

    /** Whether the room opens the card container ("npy_card_container") once entered. */
    var cardContainer = false

    fun isEnabled() = cardContainer

    fun isCardContainerEnabled() = cardContainer

    fun cardContainerEnabled() = cardContainer
}
