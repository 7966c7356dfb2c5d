package com.edu.npy.cqc.ui;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.cqc.ui.manager.CqcManager;
import com.edu.npy.cqc.ui.viewmodel.CqcInfoViewModel;

/**
 * Sets the fragment's fields directly, so both fields must stay non-private. Neither value is
 * checked for null.
 */
public final class CqcInfoFragment_MembersInjector implements MembersInjector<CqcInfoFragment> {
    public static void injectViewModelFactory(CqcInfoFragment instance, ViewModelFactory<CqcInfoViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectCqcManager(CqcInfoFragment instance, CqcManager cqcManager) {
        instance.cqcManager = cqcManager;
    }
}
