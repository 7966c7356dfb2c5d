/*
 * Declares a class with no members, holding no state.
 */
package com.edu.classroom.base.settings

class DefaultRtcSettings {
}
