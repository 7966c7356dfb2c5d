package com.edu.classroom.base.monitor

/**
 * An abstract base type that declares no members of its own.
 */
abstract class Monitor {
}
