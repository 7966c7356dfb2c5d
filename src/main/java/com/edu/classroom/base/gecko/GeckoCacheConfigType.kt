/*
 * Enumerates the two Gecko cache configuration kinds, Lego1 and Lego2.
 */
package com.edu.classroom.base.gecko

enum class GeckoCacheConfigType {
    Lego1,
    Lego2,
}
