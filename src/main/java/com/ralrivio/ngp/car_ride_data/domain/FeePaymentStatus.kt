/*
 * Maps payment status strings to a fixed set of payment states and offers simple checks on them.
 */
package com.ralrivio.ngp.car_ride_data.domain

enum class FeePaymentStatus(val status: String) {
    PAID("PAID"),
    UNPAID("UNPAID"),
    IN_PROGRESS("IN-PROGRESS"),
    FAILED("FAILED");

    companion object {
        private const val DRAFT = "DRAFT"
        /**
         * Matching is exact and case-sensitive, and anything unknown becomes UNPAID: "IN_PROGRESS"
         * with an underscore and "paid" in lower case both give UNPAID, while "IN-PROGRESS" gives
         * IN_PROGRESS.
         */
        fun of(status: String): FeePaymentStatus {
            return when (status) {
                PAID.status -> PAID
                IN_PROGRESS.status -> IN_PROGRESS
                FAILED.status -> FAILED
                // A draft payment is treated as still in progress
                DRAFT -> IN_PROGRESS
                else -> UNPAID
            }
        }
    }

    fun isInProgress(): Boolean {
        return this == IN_PROGRESS
    }

    fun isFailed(): Boolean {
        return this == FAILED
    }

    fun isPaid(): Boolean {
        return this == PAID
    }

    fun isUnPaid(): Boolean {
        return this == UNPAID
    }
}
