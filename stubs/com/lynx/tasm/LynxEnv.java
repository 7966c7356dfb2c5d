// Stand-in for the Lynx engine's LynxEnv: the process-wide setup; keeps what it is given.
package com.lynx.tasm;

import android.app.Application;

import com.lynx.tasm.behavior.BehaviorBundle;
import com.lynx.tasm.behavior.ui.background.BackgroundImageLoader;
import com.lynx.tasm.provider.AbsTemplateProvider;
import com.lynx.tasm.provider.ResProvider;

public class LynxEnv {
    private static final LynxEnv INSTANCE = new LynxEnv();
    private boolean initialized;
    private boolean devtoolEnabled;
    private boolean debugEnabled;
    private ResProvider resProvider;
    private BackgroundImageLoader backgroundImageLoader;
    private Application application;
    private AbsTemplateProvider templateProvider;
    private BehaviorBundle behaviorBundle;

    public static LynxEnv inst() {
        return INSTANCE;
    }

    /**
     * In this stub it is true as soon as init has run, even with a null loader that loads nothing;
     * the engine's own method reports whether its native library actually loaded.
     */
    public boolean isNativeLibraryLoaded() {
        return initialized;
    }

    public void enableDevtool(boolean enable) {
        devtoolEnabled = enable;
    }

    public void enableLynxDebug(boolean enable) {
        debugEnabled = enable;
    }

    public void setResProvider(ResProvider provider) {
        resProvider = provider;
    }

    public void setBackgroundImageLoader(BackgroundImageLoader loader) {
        backgroundImageLoader = loader;
    }

    public synchronized void init(Application application, INativeLibraryLoader loader, AbsTemplateProvider templateProvider,
                                  BehaviorBundle bundle, DynamicComponentFetcher fetcher) {
        this.application = application;
        this.templateProvider = templateProvider;
        this.behaviorBundle = bundle;
        if (loader != null) loader.loadLibrary("lynx");
        initialized = true;
    }

    public Application getApplication() {
        return application;
    }

    public AbsTemplateProvider getTemplateProvider() {
        return templateProvider;
    }

    public ResProvider getResProvider() {
        return resProvider;
    }
}
