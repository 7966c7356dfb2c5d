package com.edu.classroom.base.permission

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks the room screens make; 0 (PERMISSION_GRANTED) means granted. */
object PermissionActivityCompat {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
