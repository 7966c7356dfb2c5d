/*
 * Builds the crash-protection singleton from a Config made by Builder. The constructor sets up and
 * starts each plugin in the order it was added, and wraps each one as an interceptor of the crash
 * handler. Installing the handler is a separate step, done by enable with REGISTER_EXCEPTION, so
 * every plugin is ready before any exception can reach it.
 */
package com.bytedance.platform.godzilla;

import android.app.Application;

import com.bytedance.platform.godzilla.crash.CrashHandler;
import com.bytedance.platform.godzilla.crash.CrashInterceptor;
import com.bytedance.platform.godzilla.plugin.BasePlugin;
import com.bytedance.platform.godzilla.plugin.GodzillaFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The crash-protection framework: created once from the application and its plugins (each set up
 * and started); REGISTER_EXCEPTION installs the crash handler, which offers every uncaught
 * exception to the plugins in the order they were added.
 */
public class Godzilla {
    private static volatile Godzilla instance;

    private final Application application;
    private final List<BasePlugin> plugins;
    private final CrashHandler crashHandler = new CrashHandler();

    private Godzilla(Config config) {
        this.application = config.application;
        // Copies the builder's list, so plugins added to that Builder after create() do not reach
        // this instance.
        this.plugins = Collections.unmodifiableList(new ArrayList<>(config.plugins));
        for (final BasePlugin plugin : plugins) {
            plugin.init(application);
            plugin.start();
            // Each interceptor delegates to its own plugin's tryHandle. The final loop variable
            // binds each wrapper to the plugin of that pass.
            crashHandler.addInterceptor(new CrashInterceptor() {
                @Override
                public boolean tryHandle(Thread thread, Throwable e) {
                    return plugin.tryHandle(thread, e);
                }
            });
        }
    }

    /**
     * Only the first config is used. Later calls return the existing instance and ignore their
     * config, so plugins in a later config are never set up or started.
     */
    public static synchronized Godzilla create(Config config) {
        if (instance == null) {
            instance = new Godzilla(config);
        }
        return instance;
    }

    public Godzilla enable(GodzillaFeature feature) {
        // Any other feature is ignored. Each call with REGISTER_EXCEPTION calls install again.
        if (feature == GodzillaFeature.REGISTER_EXCEPTION) {
            crashHandler.install();
        }
        return this;
    }

    public static class Config {
        private final Application application;
        private final List<BasePlugin> plugins;

        private Config(Application application, List<BasePlugin> plugins) {
            this.application = application;
            this.plugins = plugins;
        }
    }

    public static class Builder {
        private final Application application;
        private final List<BasePlugin> plugins = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder addPlugin(BasePlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Config build() {
            return new Config(application, plugins);
        }
    }
}
