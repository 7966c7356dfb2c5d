package com.edu.classroom.courseware.api.provider.keynote

import androidx.annotation.IntDef

/**
 * Kind of file a keynote page renders from: 0 a pdf of one page, 1 the whole courseware's pdf
 * (rendered at pageNum - 1), 2 a webp converted from the pdf, 3 a webp fetched online.
 */
@IntDef(0, 1, 2, 3)
@Retention(AnnotationRetention.SOURCE)
annotation class KeynoteFileType
