/*
 * Deal error cases with string codes. fromValue returns the entry whose err matches exactly, or
 * null if none does.
 */
package com.ralrivio.deals_ui.ui.common

enum class DealErrorStatus(val err: String) {
    EXCEED_STOCK("EXCEED_STOCK"),
    EXCEED_QUOTA("EXCEED_QUOTA"),
    NOT_AVAILABLE("NOT_AVAILABLE");

    companion object {
        fun fromValue(value: String): DealErrorStatus? {
            return entries.firstOrNull { it.err == value }
        }
    }
}
