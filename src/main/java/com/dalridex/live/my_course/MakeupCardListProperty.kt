package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.MakeupCardListState
import kotlin.jvm.internal.x
import kotlin.reflect.KDeclarationContainer

/**
 * Property handle for MakeupCardListState.cardList. getName and getSignature must keep matching
 * that getter.
 */
object MakeupCardListProperty :
    x() {

    override fun a(receiver: Any?): Any? {
        // A null or any other receiver type fails the cast.
        return (receiver as MakeupCardListState).cardList
    }

    override fun getName(): String {
        return "cardList"
    }

    override fun getOwner(): KDeclarationContainer {
        return MakeupCardListState::class
    }

    override fun getSignature(): String {
        return "getCardList()Ljava/util/List;"
    }
}
