package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.ShortCardListState
import kotlin.jvm.internal.x
import kotlin.reflect.KDeclarationContainer

/**
 * Property handle for ShortCardListState.cardListResponse, an Async value according to the getter
 * signature.
 */
public object ShortCardListResponseProperty : x() {
  /**
   * A null or any other receiver type fails the cast.
   */
  public override fun a(receiver: kotlin.Any?): kotlin.Any? = (receiver as
      com.dalridex.live.my_course.viewmodel.ShortCardListState).cardListResponse

  public override fun getName(): String = "cardListResponse"

  public override fun getOwner(): KDeclarationContainer = ShortCardListState::class

  public override fun getSignature(): String = "getCardListResponse()Lcom/airbnb/mvrx/Async;"
}
