/*
 * Supplies an optional listener for converting wire responses; it may return null.
 */
package com.edu.classroom.base.network.converter

interface WireListenerSupplier {
    fun getConvertListener(): OnWireResponseConvertListener?
}
