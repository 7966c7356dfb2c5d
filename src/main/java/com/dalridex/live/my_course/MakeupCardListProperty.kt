/*
 * Exposes the cardList property of MakeupCardListState as a Kotlin property reference, giving its
 * name, its owning class and its JVM getter signature to code that expects a KProperty1.
 */
package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.MakeupCardListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object MakeupCardListProperty :
    PropertyReference1() {

    override fun get(receiver: Any?): Any? {
        return (receiver as MakeupCardListState).cardList
    }

    override val name: String
        get() = "cardList"

    override fun getOwner(): KDeclarationContainer {
        return MakeupCardListState::class
    }

    override fun getSignature(): String {
        return "getCardList()Ljava/util/List;"
    }
}
