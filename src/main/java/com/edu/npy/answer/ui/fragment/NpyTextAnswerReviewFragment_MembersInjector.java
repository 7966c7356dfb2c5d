package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;

import com.edu.npy.answer.ui.manager.ITextAnswerManager;

/**
 * Sets only the manager; this fragment receives no view-model factory.
 */
public final class NpyTextAnswerReviewFragment_MembersInjector implements MembersInjector<NpyTextAnswerReviewFragment> {
    public static void injectTextAnswerManager(NpyTextAnswerReviewFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
