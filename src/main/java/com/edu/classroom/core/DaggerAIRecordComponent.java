/*
 * Bridges values from a BaseComponent into this component through four nested Provider classes:
 * account info, the Android Context, IRetrofit and ClassroomSettings. Each provider's get()
 * forwards to a typed getter. That getter first lets a Robust patch supply the value and otherwise
 * reads the matching BaseComponent method. Preconditions.checkNotNull turns a null from
 * BaseComponent into a NullPointerException with the given message, so on the unpatched path these
 * providers return only non-null values.
 */
package com.edu.classroom.core;

import android.content.Context;

import dagger.internal.Preconditions;

import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.di.BaseComponent;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.setting.ClassroomSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class DaggerAIRecordComponent implements AIRecordComponent {

    private static final class Builder implements AIRecordComponent.Builder {
    }

    /**
     * Adapts BaseComponent.getAccountInfo() to the Provider interface so it can be injected
     * lazily. get() returns Object and delegates to the typed getAccount().
     */
    private static class com_edu_classroom_base_di_BaseComponent_account implements Provider {
        // Robust hot-patch hook; when a patch supports a method, its result is returned instead.
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Source of the value. It must be non-null before get() is called, or getAccount() throws
         * NullPointerException when it dereferences it.
         */
        private BaseComponent baseComponent;

        @Override // javax.inject.Provider
        public Object get() {
            return getAccount();
        }

        public AccountInfo getAccount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4147);
            if (proxy.isSupported) {
                return (AccountInfo) proxy.result;
            }
            // Failing here with this message points at BaseComponent returning null, instead of
            // letting null reach whatever receives the AccountInfo.
            return Preconditions.checkNotNull(this.baseComponent.getAccountInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same shape as the account provider, but it yields the Context from
     * BaseComponent.getContext().
     */
    private static class com_edu_classroom_base_di_BaseComponent_context implements Provider {
        /**
         * Each provider class keeps its own patchRedirect, so a patch is applied to each class
         * independently.
         */
        public static ChangeQuickRedirect patchRedirect;
        private BaseComponent baseComponent;

        @Override // javax.inject.Provider
        public Object get() {
            return getContext();
        }

        public Context getContext() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4148);
            if (proxy.isSupported) {
                return (Context) proxy.result;
            }
            // A null Context from BaseComponent throws here, on the unpatched path, with this
            // message.
            return Preconditions.checkNotNull(this.baseComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes BaseComponent.getRetrofit() as a Provider. A supported patch result is returned
     * without being checked for null.
     */
    private static class com_edu_classroom_base_di_BaseComponent_retrofit implements Provider {
        public static ChangeQuickRedirect patchRedirect;
        private BaseComponent baseComponent;

        @Override // javax.inject.Provider
        public Object get() {
            return getRetrofit();
        }

        public IRetrofit getRetrofit() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4149);
            if (proxy.isSupported) {
                return (IRetrofit) proxy.result;
            }
            return Preconditions.checkNotNull(this.baseComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides ClassroomSettings. The value is read from BaseComponent again on every get(), and
     * nothing is cached.
     */
    private static class com_edu_classroom_base_di_BaseComponent_settings implements Provider {
        public static ChangeQuickRedirect patchRedirect;
        private BaseComponent baseComponent;

        @Override // javax.inject.Provider
        public Object get() {
            return getSettings();
        }

        public ClassroomSettings getSettings() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4150);
            if (proxy.isSupported) {
                return (ClassroomSettings) proxy.result;
            }
            // The not-null check happens on each call, so a BaseComponent that later returns null
            // fails at that call.
            return Preconditions.checkNotNull(this.baseComponent.getClassroomSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
