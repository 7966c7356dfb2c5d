/*
 * Holds the data passed into and out of a subscribe-message dialog. Request carries the titles,
 * the remember-choice toggle and ordered template info. Result returns one of the CHOICE_TYPE
 * codes, the never-ask flag and a checked flag per key, kept in insertion order.
 */
package com.bytedance.bdp.appbase.auth.ui.entity

/**
 * 订阅消息所需的相关实体
 */
class SubscribeMessageEntity {
    companion object {
        /**
         * 用户给出了选择
         */
        const val CHOICE_TYPE_OK = 0

        /**
         * 取消了选择
         */
        const val CHOICE_TYPE_CANCEL = 1

        /**
         * 点了拒绝选项或选择了总是拒绝
         */
        const val CHOICE_TYPE_DENY = 2
    }

    class Request constructor(
        @JvmField val title: String,
        @JvmField val subTitle: String,
        @JvmField var showRememberChoiceButton: Boolean,
        @JvmField var templateType: String,
        @JvmField var templateInfo: LinkedHashMap<String, String>?
    )

    class Result(
        @JvmField val isNeverAsk: Boolean, @JvmField val userChoice: Int,
        @JvmField val templateType: String,
        @JvmField val checkMap: LinkedHashMap<String, Boolean>
    )
}
