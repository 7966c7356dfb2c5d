/*
 * Chained setters that GenderSelectModel implements for the selection callback, title visibility,
 * gender value and id, each returning the builder.
 */
package com.dalridex.live.profile.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface GenderSelectModelBuilder {
    GenderSelectModelBuilder genderCallback(Function1<? super Integer, Unit> function1);

    GenderSelectModelBuilder titleVisible(boolean z);

    GenderSelectModelBuilder gender(int i);

    GenderSelectModelBuilder id(CharSequence charSequence);
}
