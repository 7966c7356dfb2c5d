package com.edu.classroom.doodle.model.shapes

/**
 * Names one shape on a board: the operator that drew it and its sequence id. Equal infos name the
 * same shape, so operations are looked up by it.
 */
data class ShapeBriefInfo(val operator: String?, val seqId: Long) : Cloneable {
    public override fun clone(): Any = super.clone()
}
