/*
 * Holds either a fee total with its fee IDs, or no outstanding fee.
 */
package com.obsatix.comfort.shopfront.home.state

internal sealed class OutstandingFeeState {
    data class Success(val outStandingFee: Double, val feeIDs: List<String>) : OutstandingFeeState()
    data object NoOutstandingFee : OutstandingFeeState()
}
