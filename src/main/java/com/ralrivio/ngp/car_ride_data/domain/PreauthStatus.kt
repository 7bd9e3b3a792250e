/*
 * Lists the preauth states with their string values and parses text back into a state.
 */
package com.ralrivio.ngp.car_ride_data.domain

enum class PreauthStatus(val value: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
    CANCELLED("CANCELLED"),
    SCHEDULED("SCHEDULED"),
    AWAITING_PAYMENT_UPDATE("AWAITING_PAYMENT_UPDATE"),
    PROCESSING("PROCESSING"),
    DEFAULTED_TO_ONBOARD("DEFAULTED_TO_ONBOARD"),
    REPLACED("REPLACED"),
    UNKNOWN("");

    companion object {
        /**
         * Matching ignores case, so "success" gives SUCCESS, and null or unmatched text gives
         * UNKNOWN.
         */
        fun fromString(value: String?): PreauthStatus = entries.firstOrNull {
            it.value.equals(value, ignoreCase = true)
        } ?: UNKNOWN
    }
}
