package com.dalridex.live.hotfix

import com.meituan.robust.Patch

/** Holds the last patch that was applied successfully. */
object PatchHolder {
    /**
     * Null until a patch is applied; HotfixImpl reads it.
     */
    var patch: Patch? = null
}
