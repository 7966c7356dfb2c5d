/*
 * Creates CourseWareViewModel objects from five dependencies: a String, a Scene, a ClientType, a
 * MessageDispatcher and a CoursewareManager, each held as a Provider. get calls createViewModel,
 * which reads all five providers and forwards the values to the static newViewModel in constructor
 * order. createViewModel, create and newViewModel each first hand their arguments to
 * PatchProxy.proxy along with the static patchRedirect shared across instances. When isSupported
 * is true, they return the proxy's result in place of the normal object.
 */
package com.edu.classroom.npy.courseware_ui.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.core.Scene;
import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

public final class CourseWareViewModel_Factory implements Factory<CourseWareViewModel> {
	public static ChangeQuickRedirect patchRedirect;
	/**
	 * Supplies the plain String passed on as the first constructor argument.
	 */
	private final Provider<String> stringProvider;
	private final Provider<Scene> sceneProvider;
	private final Provider<ClientType> clientTypeProvider;
	private final Provider<MessageDispatcher> messageDispatcherProvider;
	private final Provider<CoursewareManager> coursewareManagerProvider;

	public CourseWareViewModel_Factory(Provider<String> stringProvider, Provider<Scene> sceneProvider, Provider<ClientType> clientTypeProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<CoursewareManager> coursewareManagerProvider) {
		this.stringProvider = stringProvider;
		this.sceneProvider = sceneProvider;
		this.clientTypeProvider = clientTypeProvider;
		this.messageDispatcherProvider = messageDispatcherProvider;
		this.coursewareManagerProvider = coursewareManagerProvider;
	}

	@Override
	public CourseWareViewModel get() {
		return createViewModel();
	}

	public CourseWareViewModel createViewModel() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7755);
		if (result.isSupported) {
			return (CourseWareViewModel) result.result;
		}

		// The providers are read left to right, and their values go to newViewModel in the same
		// positions. Reordering the constructor parameters of CourseWareViewModel therefore
		// requires the same change here.
		return newViewModel(this.stringProvider.get(), this.sceneProvider.get(), this.clientTypeProvider.get(), this.messageDispatcherProvider.get(), this.coursewareManagerProvider.get());
	}

	public static CourseWareViewModel_Factory create(Provider<String> stringProvider, Provider<Scene> sceneProvider, Provider<ClientType> clientTypeProvider, Provider<MessageDispatcher> messageDispatcherProvider, Provider<CoursewareManager> coursewareManagerProvider) {
		// The array mirrors the parameter order, so a redirect receives stringProvider,
		// sceneProvider, clientTypeProvider, messageDispatcherProvider and then
		// coursewareManagerProvider.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, sceneProvider, clientTypeProvider, messageDispatcherProvider, coursewareManagerProvider}, null, patchRedirect, true, 7756);
		if (result.isSupported) {
			return (CourseWareViewModel_Factory) result.result;
		}

		return new CourseWareViewModel_Factory(stringProvider, sceneProvider, clientTypeProvider, messageDispatcherProvider, coursewareManagerProvider);
	}

	public static CourseWareViewModel newViewModel(String value, Scene scene, ClientType clientType, MessageDispatcher messageDispatcher, CoursewareManager coursewareManager) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{value, scene, clientType, messageDispatcher, coursewareManager}, null, patchRedirect, true, 7757);
		if (result.isSupported) {
			return (CourseWareViewModel) result.result;
		}

		return new CourseWareViewModel(value, scene, clientType, messageDispatcher, coursewareManager);
	}
}
