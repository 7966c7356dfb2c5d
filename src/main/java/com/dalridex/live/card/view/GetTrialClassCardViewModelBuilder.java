/*
 * Chained setter contract for a trial-class card model. It has the same attributes as the entrance
 * card plus a boolean flag and an int id, and each setter returns the builder.
 */
package com.dalridex.live.card.view;

import android.view.View;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dalridex.live.card.model.CardButtonState;

public interface GetTrialClassCardViewModelBuilder {
    GetTrialClassCardViewModelBuilder setBtnClickListener(View.OnClickListener listener);

    GetTrialClassCardViewModelBuilder setButtonState(CardButtonState buttonState);

    GetTrialClassCardViewModelBuilder setClassImage(String classImage);

    GetTrialClassCardViewModelBuilder setDescription(CharSequence description);

    GetTrialClassCardViewModelBuilder setFlag(boolean flag);

    /**
     * Takes an int id, unlike the CharSequence key used by the entrance model's setId.
     */
    GetTrialClassCardViewModelBuilder setIdInt(int id);

    GetTrialClassCardViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<GetTrialClassCardViewModel, GetTrialClassCardView> listener);

    GetTrialClassCardViewModelBuilder setTitle(CharSequence title);
}
