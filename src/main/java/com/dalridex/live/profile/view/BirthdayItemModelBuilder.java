/*
 * Chained setters that BirthdayItemModel implements, so a birthday row's text, click listener and
 * id can be set in one expression.
 */
package com.dalridex.live.profile.view;

import com.airbnb.epoxy.OnModelClickListener;

public interface BirthdayItemModelBuilder {
    BirthdayItemModelBuilder birthdayClick(OnModelClickListener<BirthdayItemModel, BirthdayItemView> clickListener);

    BirthdayItemModelBuilder birthday(CharSequence charSequence);

    BirthdayItemModelBuilder id(CharSequence charSequence);
}
