package com.edu.npy.aperture.ui.student

import edu.drariza.stage.UserStageInfo

/**
 * A student of the seat list with the stage state the list was built from (the holder shows the
 * video only for top-stage users and the default head for the bottom stages).
 */
data class UserInfoWrapper(val userStageInfo: UserStageInfo)
