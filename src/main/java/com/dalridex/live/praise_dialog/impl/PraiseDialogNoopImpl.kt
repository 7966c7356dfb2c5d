package com.dalridex.live.praise_dialog.impl

import com.bytedance.praisedialoglib.c.d_2

/**
 * Adds no members, so every d_2 member keeps its inherited default.
 */
class PraiseDialogNoopImpl : d_2
