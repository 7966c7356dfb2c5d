package com.bytedance.bdp.appbase.service.protocol.media.entity

/**
 * What a mini app asked to know about an image (ImageService.getImageInfo).
 */
class ImageInfo
