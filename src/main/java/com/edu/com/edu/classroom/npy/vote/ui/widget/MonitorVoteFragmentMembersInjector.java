/*
 * Sets the view-model factory on a MonitorVoteFragment. injectMembers does nothing, so the field
 * gets a value only when injectViewModelFactory is called directly.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.VoteViewModel;

import dagger.MembersInjector;

public final class MonitorVoteFragmentMembersInjector implements MembersInjector<MonitorVoteFragment> {
    @Override
    public void injectMembers(MonitorVoteFragment monitorVoteFragment) {
    }

    /**
     * Writes the field directly, replacing any factory already set.
     */
    public static void injectViewModelFactory(MonitorVoteFragment monitorVoteFragment, ViewModelFactory<VoteViewModel> viewModelFactory) {
        monitorVoteFragment.viewModelFactory = viewModelFactory;
    }
}
