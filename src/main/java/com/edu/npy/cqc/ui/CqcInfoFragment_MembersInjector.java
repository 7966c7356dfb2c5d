/*
 * Fills the two dependency fields of a CqcInfoFragment from providers passed to the constructor.
 * injectMembers asks each provider for one value per call and hands it to a static setter that
 * writes the fragment's field directly, so those fields must be reachable from this package.
 */
package com.edu.npy.cqc.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.cqc.ui.manager.CqcManager;
import com.edu.npy.cqc.ui.viewmodel.CqcInfoViewModel;

public final class CqcInfoFragment_MembersInjector implements MembersInjector<CqcInfoFragment> {
    private final Provider<ViewModelFactory<CqcInfoViewModel>> viewModelFactoryProvider;
    private final Provider<CqcManager> cqcManagerProvider;

    public CqcInfoFragment_MembersInjector(Provider<ViewModelFactory<CqcInfoViewModel>> viewModelFactoryProvider,
            Provider<CqcManager> cqcManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.cqcManagerProvider = cqcManagerProvider;
    }

    public static MembersInjector<CqcInfoFragment> create(Provider<ViewModelFactory<CqcInfoViewModel>> viewModelFactoryProvider,
            Provider<CqcManager> cqcManagerProvider) {
        return new CqcInfoFragment_MembersInjector(viewModelFactoryProvider, cqcManagerProvider);
    }

    @Override
    public void injectMembers(CqcInfoFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectCqcManager(instance, cqcManagerProvider.get());
    }

    public static void injectViewModelFactory(CqcInfoFragment instance, ViewModelFactory<CqcInfoViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectCqcManager(CqcInfoFragment instance, CqcManager cqcManager) {
        instance.cqcManager = cqcManager;
    }
}
