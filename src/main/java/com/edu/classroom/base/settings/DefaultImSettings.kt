/*
 * Each call returns a new default ImSettings, never null here.
 */
package com.edu.classroom.base.settings

public class DefaultImSettings {
    public fun getImSettings(): ImSettings? {
        return ImSettings()
    }
}
