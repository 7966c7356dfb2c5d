package com.dalridex.live.login.input

import java.util.regex.Pattern

/**
 * Phone number validation utility
 */
object PhoneValidator {
    /**
     * Matched case-insensitively, so lowercase addresses pass; the final part after the last dot
     * must be 2 to 6 letters.
     */
    private val EMAIL_PATTERN: Pattern = Pattern.compile(
        "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}\$",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Validates if a phone number is valid for login
     *
     * @param phone The phone number string to validate
     * @return true if the phone number is valid, false otherwise
     */
    fun isValidPhone(phone: String?): Boolean {
        // Check if phone is null or doesn't have the correct length
        if (phone == null || phone.length != 11) {
            // Only the length and the leading '1' are checked; the other characters are not
            // inspected.
            return false
        }

        // Check if phone starts with '1'
        return phone.startsWith("1")
    }
}
