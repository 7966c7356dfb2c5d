/*
 * Link state, with UNKNOWN beside the open and closed values.
 */
package com.edu.classroom

enum class LinkStatus {
    UNKNOWN, OPEN, CLOSE
}
