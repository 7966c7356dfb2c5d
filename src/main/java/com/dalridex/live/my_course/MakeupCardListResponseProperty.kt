/*
 * Exposes cardListResponse of MakeupCardListState as a property reference; get casts its receiver,
 * so any other receiver type throws ClassCastException, and the signature names a getter returning
 * an MvRx Async.
 */
package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.MakeupCardListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object MakeupCardListResponseProperty :
    PropertyReference1() {

    override fun get(receiver: Any?): Any? {
        return (receiver as MakeupCardListState).cardListResponse
    }

    override val name: String
        get() = "cardListResponse"

    override fun getOwner(): KDeclarationContainer {
        return MakeupCardListState::class
    }

    override fun getSignature(): String {
        return "getCardListResponse()Lcom/airbnb/mvrx/Async;"
    }
}
