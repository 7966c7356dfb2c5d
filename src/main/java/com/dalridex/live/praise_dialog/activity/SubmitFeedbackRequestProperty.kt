/*
 * Gives a singleton property reference to FeedbackState.submitFeedbackRequest for code expecting a
 * one-receiver property. The signature describes a JVM getter that returns an Async, and get casts
 * its receiver to FeedbackState, so another type throws ClassCastException.
 */
package com.dalridex.live.praise_dialog.activity

import com.dalridex.live.praise_dialog.viewmodel.FeedbackState
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object SubmitFeedbackRequestProperty : PropertyReference1(){
    override val name: String get() = "submitFeedbackRequest"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FeedbackState::class.java)
    }

    override fun getSignature(): String = "getSubmitFeedbackRequest()Lcom/airbnb/mvrx/Async;"

    override fun get(receiver: Any?): Any? {
        return (receiver as FeedbackState).submitFeedbackRequest
    }

}
