package com.edu.classroom.courseware

/**
 * Keynote 内容持有者的标记接口
 */
interface IKeynoteContentOwner
