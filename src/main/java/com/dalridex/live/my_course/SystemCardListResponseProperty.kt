/*
 * Exposes cardListResponse of SystemCardListState as a property reference; get casts its receiver,
 * so any other receiver type throws ClassCastException, and the signature names a getter returning
 * an MvRx Async.
 */
package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.SystemCardListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

public object SystemCardListResponseProperty : PropertyReference1() {
  public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as
      com.dalridex.live.my_course.viewmodel.SystemCardListState).cardListResponse

  public override val name: String get() = "cardListResponse"

  public override fun getOwner(): KDeclarationContainer = SystemCardListState::class

  public override fun getSignature(): String = "getCardListResponse()Lcom/airbnb/mvrx/Async;"
}
