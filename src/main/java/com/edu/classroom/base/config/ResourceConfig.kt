package com.edu.classroom.base.config

/**
 * Cached-resource limits: with useDefaultLimits the built-in size/age limits are used instead of
 * the ones from the settings service.
 */
class ResourceConfig(val useDefaultLimits: Boolean = false)
