package com.edu.classroom.base.config;

/** Whether the bell rings at the end of each section of a class (on unless switched off). */
public class ClassBellConfig {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
