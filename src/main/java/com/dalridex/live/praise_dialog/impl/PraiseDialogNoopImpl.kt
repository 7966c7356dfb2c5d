package com.dalridex.live.praise_dialog.impl

import com.bytedance.praisedialoglib.depend.IPraiseDialogExtraDepend

/**
 * Adds no members, so every IPraiseDialogExtraDepend member keeps its inherited default.
 */
class PraiseDialogNoopImpl : IPraiseDialogExtraDepend
