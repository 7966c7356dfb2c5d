/*
 * Declares chainable setters for the data a living card view renders, each returning the builder;
 * AILivingCardViewModel implements it with its own type as the return. Its onModelBoundListener
 * method takes a visibility-state listener typed to that model and view.
 */
package com.dalridex.live.card.view;

import android.view.View;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dalridex.live.card.model.CardButtonState;

/**
 * 提供链式调用的接口
 * 通过该接口传递 view 需要渲染的数据
 * */
public interface AILivingCardViewBuilder {
    AILivingCardViewBuilder coverUrl(String coverUrl);

    AILivingCardViewBuilder status(CardButtonState status);

    AILivingCardViewBuilder btnClickListener(View.OnClickListener btnClickListener);

    AILivingCardViewBuilder onModelBoundListener(OnModelVisibilityStateChangedListener<AILivingCardViewModel, AILivingCardView> onModelBoundListener);

    AILivingCardViewBuilder classTitle(CharSequence classTitle);

    AILivingCardViewBuilder description(CharSequence description);

    AILivingCardViewBuilder id(CharSequence id);


}
