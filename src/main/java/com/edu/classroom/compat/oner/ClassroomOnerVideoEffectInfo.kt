/*
 * Declares a class with no fields or methods.
 */
package com.edu.classroom.compat.oner

class ClassroomOnerVideoEffectInfo {
}
