/*
 * Injects only a text-answer manager into an existing NpyTextAnswerEditFragment. On each
 * injectMembers call, the stored provider is queried once and the result is written to the
 * fragment's manager field.
 */
package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.edu.npy.answer.ui.manager.ITextAnswerManager;

public final class NpyTextAnswerEditFragment_MembersInjector implements MembersInjector<NpyTextAnswerEditFragment> {
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;

    public NpyTextAnswerEditFragment_MembersInjector(Provider<ITextAnswerManager> textAnswerManagerProvider) {
        this.textAnswerManagerProvider = textAnswerManagerProvider;
    }

    public static MembersInjector<NpyTextAnswerEditFragment> create(Provider<ITextAnswerManager> textAnswerManagerProvider) {
        return new NpyTextAnswerEditFragment_MembersInjector(textAnswerManagerProvider);
    }

    @Override
    public void injectMembers(NpyTextAnswerEditFragment instance) {
        // Each injection asks the provider again, so repeated injection replaces the field with
        // the provider's current value.
        injectTextAnswerManager(instance, textAnswerManagerProvider.get());
    }

    public static void injectTextAnswerManager(NpyTextAnswerEditFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
