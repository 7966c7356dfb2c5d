/*
 * Each call hands out a new TestSettings, so callers never share one mutable object.
 */
package com.edu.classroom.base.settings

/**
 * 缺省返回一个新的TestSettings
 */
class MyDefaultTest {
    fun getTestSettings(): TestSettings {
        return TestSettings()
    }
}
