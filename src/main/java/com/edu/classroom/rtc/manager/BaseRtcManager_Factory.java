/*
 * Dagger factory that builds BaseRtcManager from a String, a ClientType and an IUserInfoManager,
 * each taken from a provider. Each public method first asks the Robust PatchProxy whether a patch
 * replaces it. When the returned result reports isSupported, that patched result is returned;
 * otherwise the normal code runs.
 */
package com.edu.classroom.rtc.manager;

import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

public final class BaseRtcManager_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Provider<ClientType> clientTypeProvider;
    private final Provider<String> stringProvider;
    private final Provider<IUserInfoManager> userInfoManagerProvider;

    /**
     * The parameter order matches BaseRtcManager's constructor, not the field order above, and
     * create passes the providers through in that same order.
     */
    public BaseRtcManager_Factory(Provider<String> provider, Provider<ClientType> provider2, Provider<IUserInfoManager> provider3) {
        this.stringProvider = provider;
        this.clientTypeProvider = provider2;
        this.userInfoManagerProvider = provider3;
    }

    @Override
    public Object get() {
        return provide();
    }

    /**
     * When unpatched, every call pulls fresh values from all three providers and constructs a new
     * BaseRtcManager, so no instance is kept here.
     */
    public BaseRtcManager provide() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8763);
        return proxy.isSupported ? (BaseRtcManager) proxy.result : newInstance(this.stringProvider.get(), this.clientTypeProvider.get(), this.userInfoManagerProvider.get());
    }

    public static BaseRtcManager_Factory create(Provider<String> provider, Provider<ClientType> provider2, Provider<IUserInfoManager> provider3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{provider, provider2, provider3}, null, changeQuickRedirect, true, 8764);
        return proxy.isSupported ? (BaseRtcManager_Factory) proxy.result : new BaseRtcManager_Factory(provider, provider2, provider3);
    }

    /**
     * Static and needs no factory instance; provide delegates here with the provider values.
     */
    public static BaseRtcManager newInstance(String str, ClientType clientType, IUserInfoManager iUserInfoManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, clientType, iUserInfoManager}, null, changeQuickRedirect, true, 8765);
        return proxy.isSupported ? (BaseRtcManager) proxy.result : new BaseRtcManager(str, clientType, iUserInfoManager);
    }
}
