/*
 * Names the kinds of extra fee a ride can carry and offers simple checks on them.
 */
package com.ralrivio.ngp.car_ride_data.domain

enum class FeeType {
    CANCELLATION,
    NO_SHOW,
    WAITING_FEE,
    TIP;

    companion object {
        /**
         * Compares against the constant names ignoring case, so "tip" gives TIP, but "waiting"
         * gives CANCELLATION because the name is WAITING_FEE; any unmatched input falls back to
         * CANCELLATION.
         */
        fun of(feeType: String): FeeType {
            return entries.firstOrNull {
                it.name.lowercase() == feeType.lowercase()
            } ?: CANCELLATION
        }
    }

    fun isCancellation(): Boolean {
        return this == CANCELLATION
    }

    fun isNoShow(): Boolean {
        return this == NO_SHOW
    }

    fun isWaiting(): Boolean {
        return this == WAITING_FEE
    }

    fun isTip(): Boolean {
        return this == TIP
    }
}
