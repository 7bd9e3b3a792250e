package com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

/** The buses on offer for the booking session [referenceId], with how many of each are chosen. */
data class ChooseBusState(
    val buses: List<FleetsDm> = emptyList(),
    val referenceId: String = "",
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: Throwable? = null,
)

sealed class ChooseBusSideEffect {
    data class Error(val message: String) : ChooseBusSideEffect()
    data class Buses(val buses: List<FleetsDm>) : ChooseBusSideEffect()
    /** Whether the choice lets the flow move on, and the buses chosen (count above zero). */
    data class Validation(val isValid: Boolean, val chosen: List<FleetsDm>) : ChooseBusSideEffect()
}
