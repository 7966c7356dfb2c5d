/*
 * Global on/off switch for delegate-driven container creation. The value is computed once, when
 * isEnabled first loads the nested SwitchState class. It defaults to true unless a checker is set,
 * in which case it takes the checker's answer; later changes to the checker do not alter it.
 */
package com.bytedance.webx.env.android;

/**
 * Delegate的开关
 */
public class CreateSwitch {

    private static volatile SwitchCheck switchChecker;

    public static boolean isEnabled() {
        return SwitchState.getEnabled();
    }

    private static class SwitchState {
        private static boolean enabled;

        static {
            enabled = true;
            if (switchChecker != null) {
                synchronized (CreateSwitch.class) {
                    if (switchChecker != null) {
                        enabled = switchChecker.check();
                    }
                }
            }
        }

        private static boolean getEnabled() {
            return enabled;
        }
    }

    public interface SwitchCheck {
        boolean check();
    }

}
