/*
 * Two states a session can be in: active or expired.
 */
package com.ralrivio.evcharging.ui.common

enum class SessionState {
    ACTIVE,
    EXPIRED
}
