package com.bytedance.bdp.app.onecard.meta

class RootDirStripper : EntryPathMapper {
    override fun mapPath(name: String): String {
        // Strip the first path segment from the entry name
        return name.removePrefix(name.split("/")[0])
    }
}
