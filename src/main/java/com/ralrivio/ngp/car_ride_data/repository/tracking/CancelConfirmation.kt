/*
 * Declares three cancel-confirmation values: NONE, QUOTA and CHARGE.
 */
package com.ralrivio.ngp.car_ride_data.repository.tracking

enum class CancelConfirmation {
    NONE,
    QUOTA,
    CHARGE
}
