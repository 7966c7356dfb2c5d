/*
 * Fills two fields of a MonitorTextAnswerFragment that already exists, after its construction. The
 * constructor or create stores two providers. Each injectMembers call then takes one value from
 * each provider and passes it to the matching static setter, which writes the fragment's
 * viewModelFactory and manager fields directly.
 */
package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.answer.ui.viewmodel.MonitorTextAnswerViewModel;

public final class MonitorTextAnswerFragment_MembersInjector implements MembersInjector<MonitorTextAnswerFragment> {
    private final Provider<ViewModelFactory<MonitorTextAnswerViewModel>> viewModelFactoryProvider;
    private final Provider<ITextAnswerManager> textAnswerManagerProvider;

    public MonitorTextAnswerFragment_MembersInjector(Provider<ViewModelFactory<MonitorTextAnswerViewModel>> viewModelFactoryProvider, Provider<ITextAnswerManager> textAnswerManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.textAnswerManagerProvider = textAnswerManagerProvider;
    }

    public static MembersInjector<MonitorTextAnswerFragment> create(Provider<ViewModelFactory<MonitorTextAnswerViewModel>> viewModelFactoryProvider, Provider<ITextAnswerManager> textAnswerManagerProvider) {
        return new MonitorTextAnswerFragment_MembersInjector(viewModelFactoryProvider, textAnswerManagerProvider);
    }

    @Override
    public void injectMembers(MonitorTextAnswerFragment instance) {
        // Both providers are asked again on every call, so injecting the same fragment twice
        // overwrites both fields with whatever the providers return at that moment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectTextAnswerManager(instance, textAnswerManagerProvider.get());
    }

    /**
     * Static, so a caller that already holds a value can set this one field without any provider.
     * The fragment's viewModelFactory field must stay visible to this package for the assignment
     * to compile.
     */
    public static void injectViewModelFactory(MonitorTextAnswerFragment instance, ViewModelFactory<MonitorTextAnswerViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The value lands in the fragment field named manager, not textAnswerManager. Renaming that
     * field means changing this assignment too.
     */
    public static void injectTextAnswerManager(MonitorTextAnswerFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
