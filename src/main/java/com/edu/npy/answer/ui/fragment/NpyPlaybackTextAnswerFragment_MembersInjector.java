/*
 * Injects a view-model factory and a text-answer manager into an existing
 * NpyPlaybackTextAnswerFragment. The constructor or create keeps both providers. Each
 * injectMembers call pulls a fresh value from each provider, in the order factory first and
 * manager second. It then passes each value to the matching static setter, which assigns the
 * fragment's package-visible fields.
 */
package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.answer.ui.viewmodel.NpyPlaybackTextAnswerViewModel;

public final class NpyPlaybackTextAnswerFragment_MembersInjector implements MembersInjector<NpyPlaybackTextAnswerFragment> {
    private final Provider<ViewModelFactory<NpyPlaybackTextAnswerViewModel>> viewModelFactoryProvider;
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;

    public NpyPlaybackTextAnswerFragment_MembersInjector(Provider<ViewModelFactory<NpyPlaybackTextAnswerViewModel>> viewModelFactoryProvider, Provider<ITextAnswerManager> textAnswerManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.textAnswerManagerProvider = textAnswerManagerProvider;
    }

    public static MembersInjector<NpyPlaybackTextAnswerFragment> create(Provider<ViewModelFactory<NpyPlaybackTextAnswerViewModel>> viewModelFactoryProvider, Provider<ITextAnswerManager> textAnswerManagerProvider) {
        return new NpyPlaybackTextAnswerFragment_MembersInjector(viewModelFactoryProvider, textAnswerManagerProvider);
    }

    @Override
    public void injectMembers(NpyPlaybackTextAnswerFragment instance) {
        // Each call queries the providers anew. If the factory provider throws, the manager field
        // is left untouched, because it is assigned second.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectTextAnswerManager(instance, textAnswerManagerProvider.get());
    }

    /**
     * Static, so code holding a ready value can set only this field. The fragment's
     * viewModelFactory must remain accessible from this package.
     */
    public static void injectViewModelFactory(NpyPlaybackTextAnswerFragment instance, ViewModelFactory<NpyPlaybackTextAnswerViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Writes to the fragment field named manager. The parameter name does not match the field, so
     * the two must be renamed together by hand.
     */
    public static void injectTextAnswerManager(NpyPlaybackTextAnswerFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
