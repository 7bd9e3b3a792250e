/*
 * Describes the possible outcomes of an account reset and converts a thrown error into one of
 * them. mapError reads the server error code from an NGPApiError, compares it case-insensitively
 * with known codes and returns the matching specific case. Any other API error becomes Failure
 * with its code, and any other throwable becomes Failure with a null status.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

import com.ralrivio.core.ngp.network.model.NGPApiError

sealed interface ResetAccountResult {
    data object Success : ResetAccountResult
    data class RecentlyDeleted(val errorStatus: String, val message: String) : ResetAccountResult
    data class UnpaidOutstandingFee(val errorStatus: String, val message: String) : ResetAccountResult
    data class UncompletedActiveBooking(val errorStatus: String, val message: String) : ResetAccountResult
    /**
     * errorStatus is null only when the throwable was not an NGPApiError.
     */
    data class Failure(val errorStatus: String?, val throwable: Throwable) : ResetAccountResult

    companion object {
        fun mapError(throwable: Throwable): ResetAccountResult {
            // Branches are tried in order and the first match wins, so an NGPApiError reaches the
            // generic Failure branch only after all three code checks miss.
            return when {
                throwable is NGPApiError &&
                    throwable.error.code.equals(ERROR_CODE_RECENTLY_DELETED, ignoreCase = true) -> {
                    RecentlyDeleted(throwable.error.code, throwable.errorMessage)
                }
                throwable is NGPApiError &&
                    throwable.error.code.equals(ERROR_CODE_UNPAID_OUTSTANDING_FEE, ignoreCase = true) -> {
                    UnpaidOutstandingFee(throwable.error.code, throwable.errorMessage)
                }
                throwable is NGPApiError && isActiveBookingErrorCode(throwable.error.code) -> {
                    UncompletedActiveBooking(throwable.error.code, throwable.errorMessage)
                }
                throwable is NGPApiError -> {
                    Failure(throwable.error.code, throwable)
                }
                else -> {
                    Failure(null, throwable)
                }
            }
        }

        private fun isActiveBookingErrorCode(code: String?): Boolean {
            val activeBookingCodes = setOf(
                ERROR_CODE_ACTIVE_TRIP,
                ERROR_CODE_SCHEDULED_AJ,
                ERROR_CODE_ACTIVE_H5_TRIP
            )
            // A null code matches nothing and yields false, while for example "activetrip" matches
            // ActiveTrip.
            return activeBookingCodes.any { it.equals(code, ignoreCase = true) }
        }

        private const val ERROR_CODE_ACTIVE_TRIP = "ActiveTrip"
        private const val ERROR_CODE_SCHEDULED_AJ = "ScheduledAJ"
        private const val ERROR_CODE_ACTIVE_H5_TRIP = "ActiveH5Trip"
        private const val ERROR_CODE_UNPAID_OUTSTANDING_FEE = "UnpaidOutstandingFee"
        private const val ERROR_CODE_RECENTLY_DELETED = "AccountRecentlyDeleted"
    }
}
