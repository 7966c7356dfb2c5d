package com.dalridex.live.card.view;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable builder for the no-class card model; every setter returns the builder.
 */
public interface NoClassCardModelBuilder {

    NoClassCardModelBuilder classTitle(CharSequence classTitle);

    /**
     * NoClassCardViewModel rejects a null coverUrl and requires one before it is added.
     */
    NoClassCardModelBuilder coverUrl(String coverUrl);

    NoClassCardModelBuilder description(CharSequence description);

    NoClassCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NoClassCardViewModel, NoClassCardView> visibilityStateListener);

    /**
     * Text id, routed to idFromText.
     */
    NoClassCardModelBuilder id(CharSequence id);
}
