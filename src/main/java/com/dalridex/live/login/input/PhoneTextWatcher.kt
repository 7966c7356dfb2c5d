/*
 * Groups typed phone digits as three, four and four with spaces, and forwards each callback to the
 * wrapped watcher. beforeTextChanged records where the edit starts and how many characters it
 * adds. afterTextChanged uses those values, together with the buffer of last formatted text, to
 * rebuild the text and place the cursor.
 */
package com.dalridex.live.login.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * TextWatcher for phone number formatting with spaces
 */
class PhoneTextWatcher(
    private val editText: EditText,
    private val customWatcher: TextWatcher
) : TextWatcher {

    /**
     * Holds the last text this watcher wrote. Its length, compared with the new text, tells adding
     * from deleting. After setText the lengths are equal, so the re-entrant afterTextChanged does
     * nothing.
     */
    private var buffer: StringBuilder = StringBuilder()
    private var position: Int = 0
    private var separator: Char = ' '
    private var inserted: Int = 1

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        position = start
        inserted = after
        customWatcher.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        customWatcher.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable) {
        // Adding characters
        if (s.length > buffer.length) {
            buffer.clear()
            var index = 0
            for (currentChar in s.toString().replace(" ", "").toCharArray()) {
                if (currentChar != separator) {
                    buffer.append(currentChar)
                }
                // A separator follows the third and seventh digit. Typing 138 gives "138 ", and
                // with position 2 and one inserted character the cursor goes to 2 + 4 - 3 + 1 = 4,
                // just past the space.
                if (index == 2 || index == 6) {
                    buffer.append(separator)
                }
                index++
            }
            
            // Calculate position change due to separator
            val selectionPosition = position + buffer.length - s.length + inserted
            
            // Replace text
            editText.setText(buffer)
            
            // Set cursor position
            try {
                editText.setSelection(selectionPosition)
            } catch (ignored: Exception) {
                // Ignore exceptions with invalid indexes
            }
            
            // Notify delegate
            customWatcher.afterTextChanged(s)
            
            return
        }
        
        // Removing characters
        if (s.length < buffer.length) {
            // Check if we deleted a separator
            if (buffer[position] == separator && position > 0) {
                // Backspacing a separator also removes the digit before it, so "138 " with the
                // space at 3 becomes "13" and the cursor moves to 2.
                buffer.delete(position - 1, position + 1)
                val newPosition = position - 1
                
                // Update EditText
                editText.setText(buffer)
                editText.setSelection(newPosition)
            } else {
                // Just update the buffer
                buffer.clear()
                // Other deletions just copy the text, so the next length comparison is made
                // against it.
                buffer.append(s)
            }
            
            // Notify delegate
            customWatcher.afterTextChanged(s)
        }
    }
}
