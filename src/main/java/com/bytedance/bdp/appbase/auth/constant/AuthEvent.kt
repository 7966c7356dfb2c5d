/*
 * Names the three click events the authorization code can report.
 */
package com.bytedance.bdp.appbase.auth.constant

enum class AuthEvent {
    EVENT_FACIAL_VERIFY_PROTOCOL_CLICK,
    EVENT_PRIVACY_POLICY_CLICK,
    EVENT_PRIVACY_PROTECTED_CLICK
}
