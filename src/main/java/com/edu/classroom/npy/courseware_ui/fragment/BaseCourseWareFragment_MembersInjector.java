/*
 * Sets the three injected dependencies of a BaseCourseWareFragment, each through its own static
 * method that assigns straight to the fragment's field.
 */
package com.edu.classroom.npy.courseware_ui.fragment;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.classvideo.api.ClassVideoManager;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.npy.courseware_ui.viewmodel.CourseWareViewModel;

public final class BaseCourseWareFragment_MembersInjector implements MembersInjector<BaseCourseWareFragment> {
	@Override
	public void injectMembers(BaseCourseWareFragment instance) {
	}

	/**
	 * Writes the field directly, so viewModelFactory must stay visible from this package; making
	 * it private in the fragment would stop this from compiling.
	 */
	public static void injectViewModelFactory(BaseCourseWareFragment instance, ViewModelFactory<CourseWareViewModel> viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectPlayStatusHandler(BaseCourseWareFragment instance, PlayStatusHandler playStatusHandler) {
		instance.playStatusHandler = playStatusHandler;
	}

	public static void injectClassVideoManager(BaseCourseWareFragment instance, ClassVideoManager classVideoManager) {
		instance.classVideoManager = classVideoManager;
	}
}
