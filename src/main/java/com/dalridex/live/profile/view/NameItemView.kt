/*
 * Wraps an EditText for the nickname and sends each finished edit, as a non-null String, to an
 * optional listener. setName writes the text only when it differs, so feeding the reported name
 * back in does not start another edit cycle.
 */
package com.dalridex.live.profile.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.dalridex.live.profile.R

/**
 * The name field of the profile form; every edit is reported to the listener. Built in code.
 */
class NameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val input = EditText(context)
    private var listener: ((String) -> Unit)? = null

    init {
        // A fixed view id gives the field a stable identity for the framework, for example when
        // its state is saved.
        input.id = R.id.etNickName
        input.hint = context.getString(R.string.profile_nickname)
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty string, so the listener never receives
                // null.
                listener?.invoke(s?.toString() ?: "")
            }
        })
    }

    fun setName(name: CharSequence?) {
        // setText fires afterTextChanged and moves the cursor to the start. Skipping an equal
        // value, with null compared as "", keeps a listener that writes back to state from looping
        // and keeps the cursor where the user left it.
        if (input.text.toString() != (name?.toString() ?: "")) {
            input.setText(name)
        }
    }

    fun setNameChangedListener(listener: ((String) -> Unit)?) {
        this.listener = listener
    }
}
