package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.answer.ui.viewmodel.NpyPlaybackTextAnswerViewModel;

/**
 * Writes dependencies straight into the fragment's fields, so those fields must not be private.
 */
public final class NpyPlaybackTextAnswerFragment_MembersInjector implements MembersInjector<NpyPlaybackTextAnswerFragment> {
    public static void injectViewModelFactory(NpyPlaybackTextAnswerFragment instance, ViewModelFactory<NpyPlaybackTextAnswerViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The manager is stored in the field named manager, not textAnswerManager.
     */
    public static void injectTextAnswerManager(NpyPlaybackTextAnswerFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
