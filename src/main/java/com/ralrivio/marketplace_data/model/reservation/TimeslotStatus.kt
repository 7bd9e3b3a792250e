/*
 * Enumerates the two values OPEN and CLOSE, with no extra data.
 */
package com.ralrivio.marketplace_data.model.reservation

enum class TimeslotStatus {
    OPEN,
    CLOSE
}
