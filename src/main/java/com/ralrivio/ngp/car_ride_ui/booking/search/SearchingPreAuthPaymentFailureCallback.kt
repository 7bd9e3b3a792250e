/*
 * Blacklist and Nets initialisation failures go to the fragment's generic showError. Policy
 * failures take the separate handlePolicyError path instead.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import com.ralrivio.core.base.PreAuthPaymentFailureCallback
import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.PolicyException

// Forwards pre-auth payment failures to the error handling of the owning SearchingFragment.
internal class SearchingPreAuthPaymentFailureCallback(
  private val fragment: SearchingFragment,
) : PreAuthPaymentFailureCallback {
  override fun onBlacklistException(exception: BlacklistException) = fragment.showError(exception)
  override fun onNetsInitError(throwable: Throwable) = fragment.showError(throwable)
  /**
   * Policy exceptions are routed apart from the other two failures, so they get their own handling
   * in the fragment.
   */
  override fun onPolicyException(exception: PolicyException) = fragment.handlePolicyError(exception)
}
