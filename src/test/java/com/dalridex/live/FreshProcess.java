package com.dalridex.live;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's new process for each start: Robolectric creates a fresh application for every test
 * (and for AppStarter) but keeps the app's statics in its sandbox. The classroom's UI configs,
 * which the app's ClassRoomInitTask sets once a process, are cleared before the application starts,
 * as a new process has them; so are the classroom's settings, the app-log's device ids, the APM
 * start, the room buttons' last click and the watched student.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        for (String name : new String[]{"com.edu.classroom.base.ui.UiConfig", "com.edu.classroom.lynx.ui.LynxUIConfig"}) {
            try {
                Field inited = Class.forName(name).getDeclaredField("inited");
                inited.setAccessible(true);
                inited.setBoolean(null, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // nor the app's and the classroom's settings (and the settings' cache of the app's data), the app-log's device ids
        // and the APM start that waits for them
        try {
            Class<?> c;
            if ((c = setUp("com.edu.classroom.base.settings.ClassroomSettingsManager")) != null) set(c, null, "settings", null);
            if ((c = setUp("com.bytedance.applog.AppLog")) != null) {
                for (String id : new String[]{"sDid", "sIid", "sSsid"}) set(c, null, id, "");
            }
            if ((c = setUp("com.bytedance.apm.Apm")) != null) set(c, c.getMethod("getInstance").invoke(null), "startConfig", null);
            if ((c = setUp("com.bytedance.news.common.settings.internal.LocalCache")) != null) set(c, null, "instance", null);
            if ((c = setUp("com.bytedance.news.common.settings.IndividualManager")) != null) forget(c, "managers");
            if ((c = setUp("com.bytedance.news.common.settings.prefs.SharedPrefsStoreFactory")) != null) forget(c, "cache");
            // nor the time of the last click, which the next process's clock would read as one still to come
            if ((c = setUp("com.edu.room.base.anim.RapidClickGuard")) != null) set(c, null, "lastCallTime", 0L);
            // nor the student a monitor watched, whose seat would stand for this student's own
            if ((c = setUp("com.edu.npy.aperture.ui.student.data.ApertureUidProvider")) != null) set(c, null, "uid", "");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class if the app has already set it up (one not yet set up is as a new process has it). */
    @SuppressWarnings("deprecation")
    private static Class<?> setUp(String className) throws ReflectiveOperationException {
        Class<?> c = Class.forName(className, false, FreshProcess.class.getClassLoader());
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return ((sun.misc.Unsafe) unsafe.get(null)).shouldBeInitialized(c) ? null : c;
    }

    /** Empties a static map of the settings library: the app's and the classroom's settings managers and stores. */
    private static void forget(Class<?> c, String map) throws ReflectiveOperationException {
        Field field = c.getDeclaredField(map);
        field.setAccessible(true);
        ((java.util.Map<?, ?>) field.get(null)).clear();
    }

    private static void set(Class<?> c, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
