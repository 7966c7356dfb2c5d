/*
 * Chained setters for an entrance card model. Each call stores one attribute and returns a
 * builder, so calls can be strung together. The interface ends with id(CharSequence).
 */
package com.dalridex.live.evaluation.view;

import com.airbnb.epoxy.OnModelClickListener;

public interface EntranceCardViewBuilder {
    EntranceCardViewBuilder image(String image);

    EntranceCardViewBuilder evaluationState(int evaluationState);

    EntranceCardViewBuilder showRightBtn(boolean showRightBtn);

    EntranceCardViewBuilder rightBtnTextColor(int rightBtnTextColor);

    EntranceCardViewBuilder rightBtnBg(int rightBtnBg);

    EntranceCardViewBuilder showRecommend(boolean showRecommend);

    EntranceCardViewBuilder evaluationName(CharSequence evaluationName);

    EntranceCardViewBuilder rightBtnText(CharSequence rightBtnText);

    /**
     * The three click hooks receive the model and its view. EntranceCardViewModel wraps each
     * non-null hook, and a null argument clears the stored one.
     */
    EntranceCardViewBuilder leftBtnClickListener(OnModelClickListener<EntranceCardViewModel, EntranceCardView> clickListener);

    EntranceCardViewBuilder rightBtnClickListener(OnModelClickListener<EntranceCardViewModel, EntranceCardView> clickListener);

    EntranceCardViewBuilder itemClickListener(OnModelClickListener<EntranceCardViewModel, EntranceCardView> clickListener);

    EntranceCardViewBuilder id(CharSequence key);
}
