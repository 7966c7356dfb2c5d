package com.bytedance.bdp.appbase.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.bdp.appbase.context.module.AppBaseModule;
import com.bytedance.bdp.appbase.context.service.ContextService;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The context one app runs in: its modules, which provide its ContextServices, and a lifecycle the
 * services observe.
 */
public abstract class BdpAppContext implements LifecycleOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private volatile List<AppBaseModule> registeredModules;

    /**
     * The modules this context uses; subclasses add theirs.
     */
    public List<AppBaseModule> getDependAppBaseModules() {
        return new ArrayList<>();
    }

    public abstract AppInfo getAppInfo();

    public Activity getCurrentActivity() {
        return null;
    }

    public Context getApplicationContext() {
        Application application = BdpManager.getInst().getService(BdpContextService.class).getHostApplication();
        return application.getApplicationContext();
    }

    /**
     * The modules, created and attached on first use.
     */
    public List<AppBaseModule> getRegisteredAppBaseModules() {
        if (registeredModules == null) {
            synchronized (this) {
                if (registeredModules == null) {
                    List<AppBaseModule> modules = new ArrayList<>(getDependAppBaseModules());
                    for (AppBaseModule module : modules) {
                        module.onAttachedToContext(this);
                    }
                    registeredModules = Collections.unmodifiableList(modules);
                }
            }
        }
        return registeredModules;
    }

    /**
     * The first module that provides the service wins; null when none does.
     */
    public <T extends ContextService> T getService(Class<T> serviceClass) {
        for (AppBaseModule module : getRegisteredAppBaseModules()) {
            T service = module.getContextServiceFetcher().fetchContextServiceImpl(this, serviceClass);
            if (service != null) {
                return service;
            }
        }
        return null;
    }

    public void addLifeObserver(LifecycleObserver observer) {
        lifecycleRegistry.addObserver(observer);
    }

    public void removeLifeObserver(LifecycleObserver observer) {
        lifecycleRegistry.removeObserver(observer);
    }

    /**
     * Moves the context (and so its services) through the lifecycle, e.g. to DESTROYED on close.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        lifecycleRegistry.handleLifecycleEvent(event);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
