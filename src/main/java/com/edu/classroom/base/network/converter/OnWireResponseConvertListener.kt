package com.edu.classroom.base.network.converter

/**
 * Told about each protobuf response body once it is decoded.
 */
interface OnWireResponseConvertListener {
    fun onConverted(type: Class<*>, response: Any?)
}
