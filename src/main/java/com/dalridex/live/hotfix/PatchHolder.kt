package com.dalridex.live.hotfix

import com.meituan.robust.Patch

/** Holds the patch reported by the last patch result callback. */
object PatchHolder {
    /**
     * Null until the first patch result callback; HotfixImpl reads it.
     */
    var patch: Patch? = null
}
