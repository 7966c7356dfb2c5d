/*
 * Room identity (id, owner and owner name) that the doodle container's init receives, with a
 * fluent Builder whose setters return the same builder for chaining.
 */
package com.edu.classroom.doodle.out

class DoodleInfoConfig(
    val id: String,
    val owner: String,
    val ownerName: String
) {

    class Builder {
        /**
         * Any field whose setter is never called is built as an empty string.
         */
        private var id: String = ""
        private var owner: String = ""
        private var ownerName: String = ""

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setOwner(owner: String): Builder {
            this.owner = owner
            return this
        }

        fun setOwnerName(ownerName: String): Builder {
            this.ownerName = ownerName
            return this
        }

        fun build(): DoodleInfoConfig {
            return DoodleInfoConfig(id, owner, ownerName)
        }
    }
}
