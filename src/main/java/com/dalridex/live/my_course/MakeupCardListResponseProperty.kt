package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.MakeupCardListState
import kotlin.jvm.internal.x
import kotlin.reflect.KDeclarationContainer

/**
 * Property handle for MakeupCardListState.cardListResponse, an Async value according to the getter
 * signature.
 */
object MakeupCardListResponseProperty :
    x() {

    override fun a(receiver: Any?): Any? {
        // A null or any other receiver type fails the cast.
        return (receiver as MakeupCardListState).cardListResponse
    }

    override fun getName(): String {
        return "cardListResponse"
    }

    override fun getOwner(): KDeclarationContainer {
        return MakeupCardListState::class
    }

    override fun getSignature(): String {
        return "getCardListResponse()Lcom/airbnb/mvrx/Async;"
    }
}
