package com.dalridex.live.card.view;

import com.airbnb.epoxy.ar;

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

    NoClassCardModelBuilder onVisibilityStateChanged(ar<NoClassCardViewModel, NoClassCardView> visibilityStateListener);

    /**
     * Text id, routed to idFromText.
     */
    NoClassCardModelBuilder id(CharSequence id);
}
