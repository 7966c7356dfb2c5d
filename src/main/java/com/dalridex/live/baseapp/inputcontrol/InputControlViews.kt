/*
 * Groups the three views that keyboard-follow logic uses for one input field.
 */
package com.dalridex.live.baseapp.inputcontrol

import android.view.View

data class InputControlViews(val focusView: View, val targetView: View, val moveView: View)
