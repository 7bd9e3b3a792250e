/*
 * Immutable screen state holding a loading flag, the loaded policy history and the last failure,
 * all empty until a load completes.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity

import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistory

data class ViewActivityViewState(
    val isLoading: Boolean = false,
    val ngpPolicyHistory: NgpPolicyHistory? = null,
    val error: Throwable? = null,
)
