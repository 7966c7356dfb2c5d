package com.edu.classroom.base.config;

/** Classroom features the app can switch on or off. */
public class FunctionConfig {
    private final ClassBellConfig classBellConfig = new ClassBellConfig();

    public ClassBellConfig getClassBellConfig() {
        return classBellConfig;
    }
}
