/*
 * Gives a singleton property reference to FeedbackState.inputLength, so code that expects a
 * one-receiver Kotlin property can read that field. Its get casts the receiver, so any other type
 * throws ClassCastException.
 */
package com.dalridex.live.praise_dialog.activity

import com.dalridex.live.praise_dialog.viewmodel.FeedbackState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object InputLengthProperty : PropertyReference1(){
    override val name: String get() = "inputLength"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FeedbackState::class.java)
    }

    override fun getSignature(): String = "getInputLength()I"

    override fun get(receiver: Any?): Any {
        return (receiver as FeedbackState).inputLength
    }

}
