/*
 * Gives an NpyVoteBaseFragment its stimulate manager. injectMembers does nothing, so the field is
 * set only by injectStimulateManager.
 */
package com.edu.com.edu.classroom.npy.vote.ui.widget;

import com.edu.classroom.stimulate.api.IStimulateManager;

import dagger.MembersInjector;

public final class NpyVoteBaseFragmentMembersInjector implements MembersInjector<NpyVoteBaseFragment> {
    @Override
    public void injectMembers(NpyVoteBaseFragment npyVoteBaseFragment) {
    }

    /**
     * The manager is stored in the fragment's classVideoManager field.
     */
    public static void injectStimulateManager(NpyVoteBaseFragment npyVoteBaseFragment, IStimulateManager iStimulateManager) {
        npyVoteBaseFragment.classVideoManager = iStimulateManager;
    }
}
