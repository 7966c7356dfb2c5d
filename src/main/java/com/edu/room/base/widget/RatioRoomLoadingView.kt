/*
 * Adds nothing of its own: all behavior comes from RoomLoadingView.
 */
package com.edu.room.base.widget

import android.content.Context
import android.util.AttributeSet

class RatioRoomLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RoomLoadingView(context, attrs) {}
