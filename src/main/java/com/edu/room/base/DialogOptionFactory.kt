package com.edu.room.base

object DialogOptionFactory {
    fun create(block: DialogOption.Builder.() -> Unit): DialogOption = DialogOption.Builder().apply(block).build()
}
