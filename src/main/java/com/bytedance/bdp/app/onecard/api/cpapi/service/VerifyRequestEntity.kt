package com.bytedance.bdp.app.onecard.api.cpapi.service

/**
 * 用于verify请求的实体
 */
data class VerifyRequestEntity(
        val groupId: String,
        val cardID: String,
        val pubStage: String,
        // 服务的url
        val verifyUrl: String?
)
