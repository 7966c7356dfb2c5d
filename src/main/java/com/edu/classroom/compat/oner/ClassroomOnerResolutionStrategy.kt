/*
 * Declares two payload-free constants that choose quality or frame rate.
 */
package com.edu.classroom.compat.oner

enum class ClassroomOnerResolutionStrategy {
  MAINTAIN_QUALITY,
  MAINTAIN_FRAMERATE
}
