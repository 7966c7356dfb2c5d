/*
 * Package URLs and checksum parsed from a meta response. Only pkgUrls and md5 count for equality,
 * hashing and toString; verifyUrl and innerDeveloper are ignored there.
 */
package com.bytedance.bdp.app.onecard.meta

class MetaFetchInfo(
    val pkgUrls: List<String>,
    val md5: String,
) {
    var verifyUrl: String? = null
    var innerDeveloper: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaFetchInfo) return false
        return pkgUrls == other.pkgUrls && md5 == other.md5
    }

    override fun hashCode(): Int {
        var result = pkgUrls.hashCode()
        result = 31 * result + md5.hashCode()
        return result
    }

    override fun toString(): String = "MetaFetchInfo(pkgUrls=$pkgUrls, md5=$md5)"
}
