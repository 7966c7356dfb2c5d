/*
 * Chained setters for an int gender, a callback that receives an Integer, and an id, each
 * returning the builder.
 */
package com.dalridex.live.profile.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface GenderSelectCallbackBuilder {
    GenderSelectCallbackBuilder genderCallback(Function1<? super Integer, Unit> function1);

    GenderSelectCallbackBuilder gender(int i);

    GenderSelectCallbackBuilder id(CharSequence charSequence);
}
