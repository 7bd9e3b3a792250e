/*
 * Derives fee status for any cancellation cause: hasFee checks for a positive fee amount, and
 * isPendingPay also requires cancelDue.
 */
package com.ralrivio.ngp.car_ride_data.domain

import com.ralrivio.core.util.orZero

val BookingCancelledCause.hasFee: Boolean get() {
    if ((this.cancellationFee?.amount.orZero()) > 0) {
      return true
    }
    if (this.additionalFees.isNotEmpty()) {
      return this.additionalFees.any { fee ->
        (fee.amount) > 0
      }
    }
    return false
}

fun BookingCancelledCause.isPendingPay(): Boolean {
  if (this.hasFee && this.cancelDue){
    return true
  }

  return false
}
