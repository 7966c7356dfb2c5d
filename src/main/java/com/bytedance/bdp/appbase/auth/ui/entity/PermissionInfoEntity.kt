/*
 * Describes one permission entry: its key, display name, suffix, selection type and optional extra
 * JSON. The nested Builder collects these fields in any order, and build() fills in defaults for
 * every field except the key. All entity properties are vars, so they can still change after
 * build.
 */
package com.bytedance.bdp.appbase.auth.ui.entity

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject

/**
 * 权限信息
 */
open class PermissionInfoEntity(
    @JvmField var permissionKey: String,
    @JvmField var permissionName: String,
    @JvmField var permissionSuffix: String,
    @JvmField var permissionType: PermissionType,
    @JvmField var extraData: SandboxJsonObject?
) {

    enum class PermissionType {
        //必选项，并且不能取消
        REQUIRED,

        //默认勾选
        DEFAULT_CHOSEN,

        //默认不勾选
        DEFAULT_NOT_CHOSEN
    }

    /**
     * Builder类
     */
    open class Builder {
        /**
         * All fields start as null so that build() can tell which ones were never set.
         */
        private var permissionKey: String? = null
        private var permissionName: String? = null
        private var permissionSuffix: String? = null
        private var permissionType: PermissionType? = null
        private var extraData: SandboxJsonObject? = null

        fun setPermissionKey(permissionKey: String): Builder {
            this.permissionKey = permissionKey
            return this
        }

        fun setPermissionName(permissionName: String): Builder {
            this.permissionName = permissionName
            return this
        }

        fun setPermissionSuffix(permissionSuffix: String): Builder {
            this.permissionSuffix = permissionSuffix
            return this
        }

        fun setPermissionType(permissionType: PermissionType): Builder {
            this.permissionType = permissionType
            return this
        }

        /**
         * This is the only setter that accepts null, because extraData is the one nullable field
         * on the entity.
         */
        fun setExtraData(extraData: SandboxJsonObject?): Builder {
            this.extraData = extraData
            return this
        }

        /**
         * permissionKey is mandatory: calling build() without setPermissionKey throws a
         * NullPointerException from the !!. A missing name or suffix becomes an empty string, a
         * missing type becomes DEFAULT_CHOSEN, and extraData stays null.
         */
        fun build(): PermissionInfoEntity {
            return PermissionInfoEntity(
                permissionKey = permissionKey!!,
                permissionName = permissionName ?: "",
                permissionSuffix = permissionSuffix ?: "",
                permissionType = permissionType ?: PermissionType.DEFAULT_CHOSEN,
                extraData = extraData
            )
        }

    }
}
