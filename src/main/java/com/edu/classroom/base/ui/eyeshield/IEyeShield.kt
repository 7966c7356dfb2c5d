/*
 * Contract for an eye shield: whether it is on, and its mask color.
 */
package com.edu.classroom.base.ui.eyeshield

interface IEyeShield {

  fun isEyeShieldOn(): Boolean

  fun getMaskColor(): Int

}
