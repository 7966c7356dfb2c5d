package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;

import com.edu.npy.answer.ui.manager.ITextAnswerManager;

/**
 * Sets only the manager; this fragment receives no view-model factory.
 */
public final class NpyTextAnswerEditFragment_MembersInjector implements MembersInjector<NpyTextAnswerEditFragment> {
    public static void injectTextAnswerManager(NpyTextAnswerEditFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
