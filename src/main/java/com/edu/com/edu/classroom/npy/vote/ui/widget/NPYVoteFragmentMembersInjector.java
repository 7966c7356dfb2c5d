/*
 * Sets the view-model factory on an NPYVoteFragment. injectMembers does nothing, so the field gets
 * a value only through injectViewModelFactory.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.FsmVoteViewModel;

import dagger.MembersInjector;

public final class NPYVoteFragmentMembersInjector implements MembersInjector<NPYVoteFragment> {
    @Override
    public void injectMembers(NPYVoteFragment nPYVoteFragment) {
    }

    /**
     * Writes the field directly, replacing any earlier factory.
     */
    public static void injectViewModelFactory(NPYVoteFragment nPYVoteFragment, ViewModelFactory<FsmVoteViewModel> viewModelFactory) {
        nPYVoteFragment.viewModelFactory = viewModelFactory;
    }
}
