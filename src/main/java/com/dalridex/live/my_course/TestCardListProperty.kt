package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.TestCardListState
import kotlin.jvm.internal.x
import kotlin.reflect.KDeclarationContainer

/**
 * Property handle for TestCardListState.cardList. getName and getSignature must keep matching that
 * getter.
 */
public object TestCardListProperty : x() {
  /**
   * A null or any other receiver type fails the cast.
   */
  public override fun a(receiver: kotlin.Any?): kotlin.Any? = (receiver as
      com.dalridex.live.my_course.viewmodel.TestCardListState).cardList

  public override fun getName(): String = "cardList"

  public override fun getOwner(): KDeclarationContainer = TestCardListState::class

  public override fun getSignature(): String = "getCardList()Ljava/util/List;"
}
