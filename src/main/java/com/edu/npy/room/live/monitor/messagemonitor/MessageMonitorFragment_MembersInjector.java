/*
 * Dagger members injector that fills MessageMonitorFragment's viewModelFactory field from a
 * provider. create() only wraps the provider. injectMembers() asks the provider for a factory on
 * each call and hands it to the static injectViewModelFactory, which writes the field directly.
 * Both create and injectMembers first let PatchProxy take over the call when a patch reports it
 * supported.
 */
package com.edu.npy.room.live.monitor.messagemonitor;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.live.monitor.messagemonitor.viewmodel.MessageMonitorViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MessageMonitorFragment_MembersInjector implements MembersInjector<MessageMonitorFragment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<ViewModelFactory<MessageMonitorViewModel>> viewModelFactoryProvider;

    public MessageMonitorFragment_MembersInjector(Provider<ViewModelFactory<MessageMonitorViewModel>> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MessageMonitorFragment> create(Provider<ViewModelFactory<MessageMonitorViewModel>> viewModelFactoryProvider) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewModelFactoryProvider}, null, changeQuickRedirect, true, 15344);
        if (proxyResult.isSupported) {
            return (MembersInjector) proxyResult.result;
        }
        MessageMonitorFragment_MembersInjector messageMonitorFragment_MembersInjector = new MessageMonitorFragment_MembersInjector(viewModelFactoryProvider);
        return messageMonitorFragment_MembersInjector;
    }

    @Override
    public void injectMembers(MessageMonitorFragment instance) {
        if (PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 15345).isSupported) {
            return;
        }
        // The provider is queried on every injection, so whether fragments share one factory
        // depends on how that provider is scoped.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MessageMonitorFragment instance, ViewModelFactory<MessageMonitorViewModel> viewModelFactory) {
        // This is a plain field assignment, so the fragment's field must be reachable from this
        // package, and a second injection overwrites the earlier value.
        instance.viewModelFactory = viewModelFactory;
    }
}
