package com.edu.room.base

import android.view.View

/** A click listener for the room's buttons that drops taps coming too fast after another. */
fun throttleClick(interval: Long = 500L, onClick: (View) -> Unit): View.OnClickListener =
    DebouncedClickListener(onClick, interval)

/** As [throttleClick], for a block that does not need the view. */
fun throttleClickListener(interval: Long = 500L, onClick: () -> Unit): View.OnClickListener =
    DebouncedClickListener({ onClick() }, interval)
