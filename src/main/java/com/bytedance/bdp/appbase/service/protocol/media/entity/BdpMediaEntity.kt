package com.bytedance.bdp.appbase.service.protocol.media.entity

/**
 * One image or video the user chose for a mini app (ImageService.chooseImages).
 */
class BdpMediaEntity
