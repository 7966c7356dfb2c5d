package com.dalridex.live.profile.view;

/**
 * Builder for {@link ProfileShowViewModel}.
 */
public interface ProfileShowViewModelBuilder {


    /**
     * Sets the gender.
     */
     ProfileShowViewModelBuilder gender(int gender);

    /**
     * Sets the birthday.
     */
     ProfileShowViewModelBuilder birthday(long birthday);

  /**
     * Sets the name.
     */
     ProfileShowViewModelBuilder name(CharSequence name);

    /**
     * Sets the model id from the given text.
     */
    ProfileShowViewModelBuilder nameText(CharSequence name);


    /**
     * Sets the grade.
     */
    ProfileShowViewModelBuilder grade(int grade);
}
