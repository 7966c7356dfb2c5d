/*
 * Gives an existing NpyTextAnswerFragment its view-model factory and text-answer manager. The
 * constructor or create keeps one provider for each. Every injectMembers call gets a value from
 * each provider, factory first and then manager. It hands each value to a static setter that
 * assigns the fragment's viewModelFactory and manager fields directly.
 */
package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.answer.ui.viewmodel.NpyTextAnswerViewModel;

public final class NpyTextAnswerFragment_MembersInjector implements MembersInjector<NpyTextAnswerFragment> {
    private final Provider<ViewModelFactory<NpyTextAnswerViewModel>> viewModelFactoryProvider;
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;

    public NpyTextAnswerFragment_MembersInjector(Provider<ViewModelFactory<NpyTextAnswerViewModel>> viewModelFactoryProvider, Provider<ITextAnswerManager> textAnswerManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.textAnswerManagerProvider = textAnswerManagerProvider;
    }

    public static MembersInjector<NpyTextAnswerFragment> create(Provider<ViewModelFactory<NpyTextAnswerViewModel>> viewModelFactoryProvider, Provider<ITextAnswerManager> textAnswerManagerProvider) {
        return new NpyTextAnswerFragment_MembersInjector(viewModelFactoryProvider, textAnswerManagerProvider);
    }

    @Override
    public void injectMembers(NpyTextAnswerFragment instance) {
        // Runs on each call, so injecting the same fragment again replaces both fields with the
        // providers' current results.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectTextAnswerManager(instance, textAnswerManagerProvider.get());
    }

    /**
     * Static, so a caller that already has a factory can set this field alone. The field must stay
     * non-private and visible from this package.
     */
    public static void injectViewModelFactory(NpyTextAnswerFragment instance, ViewModelFactory<NpyTextAnswerViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The target field is named manager. Renaming it on the fragment requires changing this line.
     */
    public static void injectTextAnswerManager(NpyTextAnswerFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
