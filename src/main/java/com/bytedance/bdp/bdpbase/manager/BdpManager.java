package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.schema.SchemaInfo;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpbase.service.BdpServiceImplInfo;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform's service registry. Services are looked up by interface: an instance registered with
 * registerService wins; otherwise the host runtime provider's binding (BdpRuntimeProvider, loaded
 * by name since it must not be obfuscated) is instantiated once and kept.
 */
public class BdpManager {
    private static final String RUNTIME_PROVIDER = "com.bytedance.bdp.bdpbase.manager.BdpRuntimeProvider";

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private volatile IBdpHostRuntimeProvider provider;
    private volatile Map<String, BdpServiceImplInfo> serviceClassMap;
    private volatile List<IBdpApp> apps;
    private boolean debugMode;
    private final BdpSDKInfo sdkInfo = new BdpSDKInfo("1.0.0", 100);

    private BdpManager() {
    }

    public static BdpManager getInst() {
        return Holder.INSTANCE;
    }

    /**
     * Sets the host provider; without a call the one named RUNTIME_PROVIDER is used.
     */
    public synchronized void setHostRuntimeProvider(IBdpHostRuntimeProvider provider) {
        this.provider = provider;
        this.serviceClassMap = null;
        this.apps = null;
    }

    private IBdpHostRuntimeProvider getProvider() {
        if (provider == null) {
            synchronized (this) {
                if (provider == null) {
                    try {
                        provider = (IBdpHostRuntimeProvider) Class.forName(RUNTIME_PROVIDER).newInstance();
                    } catch (Throwable e) {
                        throw new IllegalStateException("no host runtime provider", e);
                    }
                }
            }
        }
        return provider;
    }

    private Map<String, BdpServiceImplInfo> getServiceClassMap() {
        if (serviceClassMap == null) {
            synchronized (this) {
                if (serviceClassMap == null) {
                    Map<String, BdpServiceImplInfo> map = getProvider().getServiceClassMap();
                    serviceClassMap = map != null ? map : Collections.<String, BdpServiceImplInfo>emptyMap();
                }
            }
        }
        return serviceClassMap;
    }

    @SuppressWarnings("unchecked")
    public <T extends IBdpService> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service != null) {
            return (T) service;
        }
        synchronized (this) {
            service = services.get(serviceClass);
            if (service == null) {
                BdpServiceImplInfo info = getServiceClassMap().get(serviceClass.getName());
                if (info == null) {
                    return null;
                }
                try {
                    service = info.implClass.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + info.implClass.getName(), e);
                }
                services.put(serviceClass, service);
            }
        }
        return (T) service;
    }

    /**
     * Binds an instance to a service, replacing the provider's binding.
     */
    public <T extends IBdpService> void registerService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    public List<IBdpApp> getAllBdpApps() {
        if (apps == null) {
            synchronized (this) {
                if (apps == null) {
                    List<IBdpApp> list = new ArrayList<>();
                    List<Class<? extends IBdpApp>> classes = getProvider().getBdpApps();
                    if (classes != null) {
                        for (Class<? extends IBdpApp> cls : classes) {
                            try {
                                list.add(cls.newInstance());
                            } catch (Exception e) {
                                throw new IllegalStateException("cannot create " + cls.getName(), e);
                            }
                        }
                    }
                    apps = list;
                }
            }
        }
        return apps;
    }

    /**
     * The tech type of a schema: the one it names itself.
     */
    public int getTechType(SchemaInfo schemaInfo, BdpStartUpParam startUpParam) {
        return schemaInfo.getTechType();
    }

    /**
     * The first app module that supports the tech type, or null.
     */
    public IBdpApp findSupportBdpApp(int techType) {
        for (IBdpApp app : getAllBdpApps()) {
            int[] types = app.getBdpAppTechTypes();
            if (types == null) {
                continue;
            }
            for (int type : types) {
                if (type == techType) {
                    return app;
                }
            }
        }
        return null;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public BdpSDKInfo getSDKInfo() {
        return sdkInfo;
    }

    private static class Holder {
        static final BdpManager INSTANCE = new BdpManager();
    }
}
