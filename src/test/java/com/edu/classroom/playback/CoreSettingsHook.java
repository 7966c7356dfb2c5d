package com.edu.classroom.playback;

import com.edu.classroom.base.settings.ClassroomCoreSettings;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.classroom.base.settings.ClassroomTTPlayerSettings;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Proxy;

/**
 * The classroom tests' core settings, as the settings library serves them before the backend
 * answered: every setting null but the TT player settings given (null: none yet, the player then
 * uses its defaults). Served through the settings manager's patch hook.
 */
public final class CoreSettingsHook {

    private CoreSettingsHook() {
    }

    public static void install(ClassroomTTPlayerSettings ttPlayer) {
        ClassroomCoreSettings core = (ClassroomCoreSettings) Proxy.newProxyInstance(
                CoreSettingsHook.class.getClassLoader(), new Class[]{ClassroomCoreSettings.class},
                (proxy, method, args) -> method.getName().equals("ttPlayerSettings") ? ttPlayer : null);
        ClassroomSettingsManager.patchRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodName, Object[] args) {
                return "2007".equals(methodName);
            }

            @Override
            public Object accessDispatch(String methodName, Object[] args) {
                return core;
            }
        };
    }

    public static void remove() {
        ClassroomSettingsManager.patchRedirect = null;
    }
}
