/*
 * Holds the cancellation reasons to show. The list stays empty until they are loaded.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation

import com.ralrivio.ngp.common_data.domain.CancellationReason

data class CancellationReasonState(
    val reasons: List<CancellationReason> = emptyList()
)
