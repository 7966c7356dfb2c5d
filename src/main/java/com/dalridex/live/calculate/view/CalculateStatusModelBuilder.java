/*
 * Chainable builder contract for a status view: a popShow flag, nine text fields and a
 * state-change callback, with each setter returning the builder so calls can be chained.
 */
package com.dalridex.live.calculate.view;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface CalculateStatusModelBuilder {

    CalculateStatusModelBuilder setPopShow(boolean popShow);

    CalculateStatusModelBuilder setHeader(CharSequence header);

    CalculateStatusModelBuilder setSubtitle(CharSequence subtitle);

    CalculateStatusModelBuilder setFooter(CharSequence footer);

    CalculateStatusModelBuilder setCaption(CharSequence caption);

    CalculateStatusModelBuilder setHint(CharSequence hint);

    CalculateStatusModelBuilder setSummary(CharSequence summary);

    CalculateStatusModelBuilder setNote(CharSequence note);

    CalculateStatusModelBuilder setDetail(CharSequence detail);

    CalculateStatusModelBuilder setFootnote(CharSequence footnote);

    /**
     * The callback is a Kotlin function that receives a Boolean and a Context and returns Unit,
     * meaning no value.
     */
    CalculateStatusModelBuilder setOnStateChanged(Function2<? super Boolean, ? super Context, Unit> onStateChanged);

}
