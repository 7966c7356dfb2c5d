/*
 * Each call returns a new default ResourceManagerSettings, never null here.
 */
package com.edu.classroom.base.settings

public class DefaultResourceManagerSettings {
    public fun getResourceManagerSettings(): ResourceManagerSettings? {
        return ResourceManagerSettings()
    }
}
