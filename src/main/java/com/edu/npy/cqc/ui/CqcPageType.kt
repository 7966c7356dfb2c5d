/*
 * Lists three page states, with no data or behaviour attached to them.
 */
package com.edu.npy.cqc.ui

enum class CqcPageType {
    VERIFY,
    DETAIL,
    ERROR;
}
