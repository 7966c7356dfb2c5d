/*
 * Chainable builder calls that set an id, a text and a String-taking Function1 callback, each
 * returning the builder.
 */
package com.dalridex.live.profile.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface GradeTextViewModelBuilder {

    GradeTextViewModelBuilder setTextId(CharSequence str);

    GradeTextViewModelBuilder setText(CharSequence text);

    GradeTextViewModelBuilder setTextCallback(Function1<? super String, Unit> callback);
}
