/*
 * PIN lock states, each paired with its uppercase wire string.
 */
package com.ralrivio.core.domain

enum class PinStatus(val status: String) {
    Active("ACTIVE"),
    TemporaryLockdown("TEMPORARY_LOCKDOWN"),
    PermanentLockdown("PERMANENT_LOCKDOWN")
}
