package com.dalridex.live.homepage.model

import com.dalridex.live.homepage.store.MyCourseClickStore

/**
 * Values a home screen state starts from.
 */
object HomepageDefaults {
    /**
     * The first field of MainState as a fresh state reads it: the stored "my course" click flag.
     */
    fun initialValue(): Boolean = MyCourseClickStore.hasClicked()
}
