/*
 * Sets the view-model factory on an NpyVotePlaybackFragment. injectMembers does nothing, so the
 * field gets a value only when injectViewModelFactory is called directly with the fragment.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteSwitchViewModel;

import dagger.MembersInjector;

public final class NpyVotePlaybackFragmentMembersInjector implements MembersInjector<NpyVotePlaybackFragment> {
    @Override
    public void injectMembers(NpyVotePlaybackFragment npyVotePlaybackFragment) {
    }

    /**
     * Writes the field directly, replacing any factory already set.
     */
    public static void injectViewModelFactory(NpyVotePlaybackFragment npyVotePlaybackFragment, ViewModelFactory<VoteSwitchViewModel> viewModelFactory) {
        npyVotePlaybackFragment.viewModelFactory = viewModelFactory;
    }
}
