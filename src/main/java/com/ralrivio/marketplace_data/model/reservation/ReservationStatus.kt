/*
 * Lists the two reservation statuses: cancelled and confirmed.
 */
package com.ralrivio.marketplace_data.model.reservation

enum class ReservationStatus {
    CANCELLED,
    CONFIRMED
}
