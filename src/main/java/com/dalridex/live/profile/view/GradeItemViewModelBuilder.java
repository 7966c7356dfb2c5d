/*
 * Chainable builder calls that GradeItemViewModel implements by forwarding to its id, grade text
 * and click setters.
 */
package com.dalridex.live.profile.view;

import com.airbnb.epoxy.OnModelClickListener;

public interface GradeItemViewModelBuilder {

    GradeItemViewModelBuilder setIdCharSequence(CharSequence str);

    GradeItemViewModelBuilder setGradeText(CharSequence grade);

    GradeItemViewModelBuilder setGradeClick(OnModelClickListener<GradeItemViewModel, GradeItemView> clickListener);
}
