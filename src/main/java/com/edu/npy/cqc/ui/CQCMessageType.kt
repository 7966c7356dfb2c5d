/*
 * Marks whether an audit-state notification comes from entering the room or a normal update.
 */
package com.edu.npy.cqc.ui

enum class CQCMessageType {
    ENTERROOM,
    NORMAL
}
