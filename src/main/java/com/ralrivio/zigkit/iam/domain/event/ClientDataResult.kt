/*
 * Result of refreshing client data; Pax holds booking-ended and driver-offline flags.
 */
package com.ralrivio.zigkit.iam.domain.event

sealed interface ClientDataResult {
    data class Pax(
        val isBookingEnded: Boolean,
        val isDriverOffline: Boolean
    ): ClientDataResult
}
