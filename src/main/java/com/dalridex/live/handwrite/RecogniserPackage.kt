/*
 * Bundles strokes with user, device and trace identifiers.
 */
package com.dalridex.live.handwrite

import com.dalridex.live.handwrite.model.Stroke

data class RecogniserPackage(val strokes: List<Stroke>, val user_id: Int, val device_id: String, val trace_id: String)
