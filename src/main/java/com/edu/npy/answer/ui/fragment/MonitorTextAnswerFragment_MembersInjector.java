package com.edu.npy.answer.ui.fragment;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.edu.npy.answer.ui.viewmodel.MonitorTextAnswerViewModel;

/**
 * Writes dependencies straight into the fragment's fields, so those fields must not be private.
 */
public final class MonitorTextAnswerFragment_MembersInjector implements MembersInjector<MonitorTextAnswerFragment> {
    public static void injectViewModelFactory(MonitorTextAnswerFragment instance, ViewModelFactory<MonitorTextAnswerViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The manager is stored in the field named manager, not textAnswerManager.
     */
    public static void injectTextAnswerManager(MonitorTextAnswerFragment instance, ITextAnswerManager textAnswerManager) {
        instance.manager = textAnswerManager;
    }
}
