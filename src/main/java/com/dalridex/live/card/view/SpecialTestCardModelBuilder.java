/*
 * Declares the chainable setters for a special test card model. They cover texts, a cover URL, two
 * CardButtonState styles, a card and a secondary click listener, and an Epoxy visibility-state
 * listener.
 */
package com.dalridex.live.card.view;

import android.view.View;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dalridex.live.card.model.CardButtonState;

/**
 * Chainable builder for the special test card model; every setter returns the builder.
 */
public interface SpecialTestCardModelBuilder {

    SpecialTestCardModelBuilder cardClickListener(View.OnClickListener cardClickListener);

    SpecialTestCardModelBuilder cardStyle(CardButtonState cardStyle);

    SpecialTestCardModelBuilder classTitle(CharSequence classTitle);

    /**
     * The cover URL is a String, while the text setters take CharSequence.
     */
    SpecialTestCardModelBuilder coverUrl(String coverUrl);

    SpecialTestCardModelBuilder description(CharSequence description);

    /**
     * The listener is typed on SpecialTestCardViewModel and SpecialTestCardView.
     */
    SpecialTestCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpecialTestCardViewModel, SpecialTestCardView> visibilityStateListener);

    /**
     * A second CardButtonState, separate from cardStyle and paired in name with
     * secondaryClickListener.
     */
    SpecialTestCardModelBuilder secondaryCardStyle(CardButtonState secondaryCardStyle);

    SpecialTestCardModelBuilder secondaryClickListener(View.OnClickListener secondaryClickListener);

    SpecialTestCardModelBuilder subtitle(CharSequence subtitle);
}
