/*
 * Data holder with a single private mutable flag, set at construction.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.service

data class OneCardApiEntity(
        // 是否为内部开发者
        private var innerDeveloper: Boolean
)
