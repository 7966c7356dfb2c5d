/*
 * An empty interface; it declares no members for implementers to provide.
 */
package com.edu.classroom.base.ui.widget

interface ILottieProvider {
}
