/*
 * Declares the chained setters of a card model: each method returns the builder so calls can be
 * strung together, and text attributes come in pairs of a literal value and an int resource id,
 * such as title and titleRes or subtitle and subtitleRes.
 */
package com.dalridex.live.ui.card;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * Epoxy model builder for {@link EvalCardViewModel}.
 */
public interface EvalCardModelBuilder {
    EvalCardModelBuilder clickListener(View.OnClickListener listener);

    /**
     * This overload's listener receives the bound EvalCardViewModel and EvalCardView rather than
     * only the clicked View; secondaryClickListener offers the same pair.
     */
    EvalCardModelBuilder clickListener(OnModelClickListener<EvalCardViewModel, EvalCardView> listener);

    EvalCardModelBuilder subtitle(String subtitle);

    EvalCardModelBuilder expanded(boolean expanded);

    EvalCardModelBuilder iconRes(int iconRes);

    EvalCardModelBuilder secondaryClickListener(View.OnClickListener listener);

    EvalCardModelBuilder secondaryClickListener(OnModelClickListener<EvalCardViewModel, EvalCardView> listener);

    EvalCardModelBuilder title(CharSequence title);

    EvalCardModelBuilder selected(boolean selected);

    EvalCardModelBuilder titleRes(int titleRes);

    EvalCardModelBuilder label(CharSequence label);

    EvalCardModelBuilder showDivider(boolean showDivider);

    EvalCardModelBuilder subtitleRes(int subtitleRes);

    EvalCardModelBuilder description(CharSequence description);

    EvalCardModelBuilder clickable(boolean clickable);

    EvalCardModelBuilder colorRes(int colorRes);

    EvalCardModelBuilder hint(CharSequence hint);

    EvalCardModelBuilder marginRes(int marginRes);

    EvalCardModelBuilder footer(CharSequence footer);

    EvalCardModelBuilder heightRes(int heightRes);
}
