/*
 * Declares the chained setters for configuring a homepage entrance item; each returns the builder
 * so calls can be strung together, and HomepageEntranceViewModel implements them.
 */
package com.dalridex.live.homepage.view;

import android.view.View;

/**
 * Model View Interface
 * @see HomepageEntranceView
 * @see HomepageEntranceViewModel
 */
public interface HomepageEntranceViewBuilder {
    HomepageEntranceViewBuilder setEntranceClickListener(View.OnClickListener entranceClickListener);
    HomepageEntranceViewBuilder setUrlPath(String urlPath);
    HomepageEntranceViewBuilder setDefaultRes(int defaultRes);
    HomepageEntranceViewBuilder setEntranceText(CharSequence entranceText);
    HomepageEntranceViewBuilder setIdFromNumbers(Number... idPair);
}
