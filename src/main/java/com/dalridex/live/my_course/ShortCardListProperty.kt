/*
 * Exposes the cardList property of ShortCardListState as a Kotlin property reference, giving its
 * name, its owning class and its JVM getter signature to code that expects a KProperty1.
 */
package com.dalridex.live.my_course

import com.dalridex.live.my_course.viewmodel.ShortCardListState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

public object ShortCardListProperty : PropertyReference1() {
  public override fun get(receiver: kotlin.Any?): kotlin.Any? = (receiver as
      com.dalridex.live.my_course.viewmodel.ShortCardListState).cardList

  public override val name: String get() = "cardList"

  public override fun getOwner(): KDeclarationContainer = ShortCardListState::class

  public override fun getSignature(): String = "getCardList()Ljava/util/List;"
}
