/*
 * Lists the values a booking result's status can take.
 */
package com.ralrivio.marketplace_data.model.reservation

enum class BookingResultStatus {
    NEW,
    CANCELLED,
    EDITED,
    REJECTED,
    PENDING
}
