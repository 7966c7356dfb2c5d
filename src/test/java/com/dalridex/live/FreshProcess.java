package com.dalridex.live;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's new process for each start: Robolectric creates a fresh application for every test
 * (and for AppStarter) but keeps the app's statics in its sandbox. The classroom's UI configs,
 * which the app's ClassRoomInitTask sets once a process, are cleared before the application starts,
 * as a new process has them.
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
    }
}
