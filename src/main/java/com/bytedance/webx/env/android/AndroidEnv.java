/*
 * Android environment whose container creation can be taken over by extensions. createContainer
 * and newContainer look up the handler registered under the same name in the extension context. If
 * that handler is an AndroidEnvDelegate, control passes into a chain in which each delegate calls
 * findNext, and the last one falls back to the base-class code through the private super bridges.
 * The delegate call runs inside a scope on EnvStacks.scopeStacks, and
 * createContainerWithExtensions pushes a custom marker array around the whole call. When
 * CreateSwitch is off, the base behaviour runs directly.
 */
package com.bytedance.webx.env.android;

import android.content.Context;

import com.bytedance.webx.Container;
import com.bytedance.webx.ExtensionMarker;
import com.bytedance.webx.env.EnvContext;
import com.bytedance.webx.env.EnvStacks;
import com.bytedance.webx.env.android.base.BaseAndroidEnv;
import com.bytedance.webx.extension.ExtensionMethod;
import com.bytedance.webx.extension.ExtensionMethods;

/**
 * @hide
 */
public class AndroidEnv extends BaseAndroidEnv implements ContainerFactory, EnvContext {

    /**
     * 存在AndroidEnvDelegate时交由其创建Container
     */
    @Override
    public <T extends Container> T createContainer(Context context, Class<T> clz) {
        // The switch value is fixed once computed; when it is off, no delegate lookup happens.
        if (!CreateSwitch.isEnabled() ) return super.createContainer(context, clz);

        ExtensionMethod<AndroidEnv> method = ExtensionMethods.find(
                getExtendableContext(),
                "createContainer");

        // A null result or any method that is not a delegate falls through to the base
        // implementation.
        if (method instanceof AndroidEnvDelegate) {
            // enter and exit bracket the delegate call, so the scope depth is restored even when
            // the call throws.
            EnvStacks.scopeStacks.get().enter();
            try {
                return ((AndroidEnvDelegate)method).createContainer(context, clz);
            } finally {
                EnvStacks.scopeStacks.get().exit();
            }
        }

        return super.createContainer(context, clz);
    }

    /**
     * 使用自定义的ExtensionArrays
     */
    public <T extends Container> T createContainerWithExtensions(Context context,
                                                                 Class<T> clz,
                                                                 ExtensionMarker... extensions) {
        // Pushes before delegating and pops in finally, so the array is visible only for this call
        // on this thread; nested calls stack their own arrays.
        EnvStacks.extensionStacks.get().push(extensions);
        try {
            return createContainer(context, clz);
        } finally {
            EnvStacks.extensionStacks.get().pop();
        }
    }

    /**
     * Lets delegates reach the base-class version through getOwner(), instead of re-entering the
     * override and looping back into the chain.
     */
    private <T extends Container> T superCreateContainer(Context context, Class<T> clz) {
        return super.createContainer(context, clz);
    }

    @Override
    protected <T extends Container> T newContainer(Context context, Class<T> clz) {
        if (!CreateSwitch.isEnabled()) return super.newContainer(context, clz);

        ExtensionMethod<AndroidEnv> method = ExtensionMethods.find(
                getExtendableContext(),
                "newContainer");

        if (method instanceof AndroidEnvDelegate) {
            EnvStacks.scopeStacks.get().enter();
            try {
                return ((AndroidEnvDelegate)method).newContainer(context, clz);
            } finally {
                EnvStacks.scopeStacks.get().exit();
            }
        }

        return super.newContainer(context, clz);
    }

    private <T extends Container> T superNewContainer(Context context, Class<T> clz) {
        return super.newContainer(context, clz);
    }

    /**
     * @hide
     */
    public static abstract class AndroidEnvDelegate extends ExtensionMethod<AndroidEnv> implements ContainerFactory {

        /**
         * 顺序调用Extension.createContainer
         */
        public <T extends Container> T createContainer(Context context, Class<T> clz) {
            // Asks for the handler after this one: a delegate passes the call on, and anything
            // else ends the chain at the base implementation. For example, with delegates A then
            // B, A calls B, B finds no further delegate, and the base createContainer result comes
            // back through both.
            ExtensionMethod<AndroidEnv> method = ExtensionMethods.findNext(
                    getContext(),
                    this,
                    "createContainer");

            if (method instanceof AndroidEnvDelegate) {
                AndroidEnvDelegate delegate = (AndroidEnvDelegate) method;
                return delegate.createContainer(context, clz);
            } else {
                return getOwner().superCreateContainer(context, clz);
            }
        }

        /**
         * 顺序调用Extension.newContainer
         */
        protected <T extends Container> T newContainer(Context context, Class<T> clz) {
            // Same chaining as createContainer, ending at the base newContainer through
            // superNewContainer.
            ExtensionMethod<AndroidEnv> method = ExtensionMethods.findNext(
                    getContext(),
                    this,
                    "newContainer");

            if (method instanceof AndroidEnvDelegate) {
                AndroidEnvDelegate delegate = (AndroidEnvDelegate) method;
                return delegate.newContainer(context, clz);
            } else {
                return getOwner().superNewContainer(context, clz);
            }
        }
    }
}
