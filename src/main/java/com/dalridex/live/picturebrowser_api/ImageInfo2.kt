package com.dalridex.live.picturebrowser_api

/**
 *  图片相关信息
 */

class ImageInfo2(
    val thumbnailUrl: String, // 缩略图地址
    val originUrl: String = "", // 原图地址
    val imgSize: Long = 0L, // 图片大小
   )
