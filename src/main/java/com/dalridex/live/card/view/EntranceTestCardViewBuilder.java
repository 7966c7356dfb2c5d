/*
 * Declares the same chainable setters as AILivingCardViewBuilder, typed to
 * EntranceTestCardViewModel and EntranceTestCardView. Each call returns the builder so all render
 * data can be set in one chain, and onModelBoundListener takes a visibility-state listener.
 */
package com.dalridex.live.card.view;

import android.view.View;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dalridex.live.card.model.CardButtonState;

/**
 * 提供链式调用的接口
 * 通过该接口传递 view 需要渲染的数据
 * */
public interface EntranceTestCardViewBuilder {
    EntranceTestCardViewBuilder coverUrl(String coverUrl);

    EntranceTestCardViewBuilder status(CardButtonState status);

    EntranceTestCardViewBuilder btnClickListener(View.OnClickListener btnClickListener);

    EntranceTestCardViewBuilder onModelBoundListener(OnModelVisibilityStateChangedListener<EntranceTestCardViewModel, EntranceTestCardView> onModelBoundListener);

    EntranceTestCardViewBuilder classTitle(CharSequence classTitle);

    EntranceTestCardViewBuilder description(CharSequence description);

    EntranceTestCardViewBuilder id(CharSequence id);


}
