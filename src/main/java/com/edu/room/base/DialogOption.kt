package com.edu.room.base

import android.content.Context
import android.widget.TextView

/**
 * One button of an ECAlertDialog: the text it shows and what a click on it does. Built through
 * DialogOptionFactory.create or a (DialogOption.Builder) -> Unit block.
 */
class DialogOption private constructor(val text: String?, val onClick: (() -> Unit)?) {

    /** Shows the text on view and runs the click action when view is clicked. */
    fun bind(view: TextView?, context: Context) {
        view ?: return
        view.text = text
        view.setOnClickListener { onClick?.invoke() }
    }

    class Builder {
        private var text: String? = null
        private var onClick: (() -> Unit)? = null

        fun text(text: String) {
            this.text = text
        }

        fun setText(text: String) = text(text)

        fun title(text: String) = text(text)

        fun onClick(action: () -> Unit) {
            onClick = action
        }

        fun listerner(action: () -> Unit) = onClick(action)

        fun build(): DialogOption = DialogOption(text, onClick)
    }
}
