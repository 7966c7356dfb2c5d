/*
 * Injects only a text-answer manager into an existing NpyTextAnswerReviewFragment. Each
 * injectMembers call reads the stored provider once and assigns the result to the fragment's
 * manager field through a static setter.
 */
package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.edu.npy.answer.ui.manager.ITextAnswerManager;

public final class NpyTextAnswerReviewFragment_MembersInjector implements MembersInjector<NpyTextAnswerReviewFragment> {
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;

    public NpyTextAnswerReviewFragment_MembersInjector(Provider<ITextAnswerManager> textAnswerManagerProvider) {
        this.textAnswerManagerProvider = textAnswerManagerProvider;
    }

    public static MembersInjector<NpyTextAnswerReviewFragment> create(Provider<ITextAnswerManager> textAnswerManagerProvider) {
        return new NpyTextAnswerReviewFragment_MembersInjector(textAnswerManagerProvider);
    }

    @Override
    public void injectMembers(NpyTextAnswerReviewFragment instance) {
        // The provider is queried on every call, so repeat injection overwrites the field.
        injectTextAnswerManager(instance, textAnswerManagerProvider.get());
    }

    public static void injectTextAnswerManager(NpyTextAnswerReviewFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
