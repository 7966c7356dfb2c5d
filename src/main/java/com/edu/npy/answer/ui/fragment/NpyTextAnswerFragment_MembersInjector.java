package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.answer.ui.viewmodel.NpyTextAnswerViewModel;

/**
 * Writes dependencies straight into the fragment's fields, so those fields must stay non-private.
 */
public final class NpyTextAnswerFragment_MembersInjector implements MembersInjector<NpyTextAnswerFragment> {
    public static void injectViewModelFactory(NpyTextAnswerFragment instance, ViewModelFactory<NpyTextAnswerViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The manager is stored in the field named manager.
     */
    public static void injectTextAnswerManager(NpyTextAnswerFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
