/*
 * Orders rotate-stage entries by their new serial number, ascending.
 */
package com.edu.aperture

import com.edu.classroom.IRotateUsersChangeListener

object UserRotateSerialComparator : Comparator<IRotateUsersChangeListener.UserRotateStageInfo> {

    override fun compare(first: IRotateUsersChangeListener.UserRotateStageInfo, second: IRotateUsersChangeListener.UserRotateStageInfo): Int {
        // A missing curUserInfo counts as 0; serials 3 and 1 give 2, so 1 sorts first.
        return (first.curUserInfo?.serial_number ?:0) - (second.curUserInfo?.serial_number ?:0)
    }
}
