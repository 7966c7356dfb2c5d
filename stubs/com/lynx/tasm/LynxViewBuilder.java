// Stand-in for the Lynx engine's LynxViewBuilder: collects native modules, behaviours and the
// group, and builds a LynxView that creates those modules.
package com.lynx.tasm;

import android.content.Context;

import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.LynxContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Each registered module is built by reflection as soon as build creates the LynxView, unlike
 * Lynx, which makes a module only when the template's JS first asks for it; the group kept here is
 * never used by that view.
 */
public class LynxViewBuilder {
    static final class ModuleEntry {
        final String name;
        final Class<?> moduleClass;
        final Object param;

        ModuleEntry(String name, Class<?> moduleClass, Object param) {
            this.name = name;
            this.moduleClass = moduleClass;
            this.param = param;
        }

        Object create(LynxContext context) {
            try {
                if (param != null) {
                    for (java.lang.reflect.Constructor<?> c : moduleClass.getConstructors()) {
                        if (c.getParameterTypes().length == 2) return c.newInstance(context, param);
                    }
                }
                return moduleClass.getConstructor(LynxContext.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create module " + name, e);
            }
        }
    }

    private final List<ModuleEntry> modules = new ArrayList<>();
    private final List<Behavior> behaviors = new ArrayList<>();
    private LynxGroup group;

    public LynxViewBuilder registerModule(String name, Class<?> moduleClass, Object param) {
        modules.add(new ModuleEntry(name, moduleClass, param));
        return this;
    }

    public LynxViewBuilder addBehaviors(List<? extends Behavior> list) {
        if (list != null) behaviors.addAll(list);
        return this;
    }

    public LynxViewBuilder setLynxGroup(LynxGroup group) {
        this.group = group;
        return this;
    }

    public LynxGroup getLynxGroup() {
        return group;
    }

    List<ModuleEntry> getModules() {
        return modules;
    }

    List<Behavior> getBehaviors() {
        return behaviors;
    }

    public LynxView build(Context context) {
        return new LynxView(context, this);
    }
}
