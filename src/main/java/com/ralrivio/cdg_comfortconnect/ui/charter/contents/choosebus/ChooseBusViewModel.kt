/*
 * Drives a bus-selection screen by fetching fleets for a reference id through GetFleets and
 * keeping them in an Orbit state, where the user raises or lowers a count per bus. Every fetch
 * clears the list and shows loading when it starts. On failure it records the error and posts an
 * Error side effect. On each emission it stores the buses, posts them as a Buses side effect and
 * calls runValidator. Every count change also calls runValidator, which reports whether anything
 * is chosen.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets.GetFleets
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container


class ChooseBusViewModel(
    private val getFleets: GetFleets
) : ViewModel(), ContainerHost<ChooseBusState, ChooseBusSideEffect> {
    companion object {
        /**
         * Cap on the summed counts across all buses; addBus stops raising counts once the sum
         * reaches it.
         */
        const val TOTAL_SLOTS = 5
    }
    override val container = container<ChooseBusState, ChooseBusSideEffect>(ChooseBusState())

    fun doOnInit(referenceId: String) = intent {
        // An empty reference id skips the fetch and only shows the empty state, leaving any buses
        // already in state untouched.
        if (referenceId.isNotEmpty()) {
            getFleets(
                GetFleets.FleetsParams(
                    referenceId
                )
            )
                .onStart {
                    reduce {
                        state.copy(
                            buses = listOf(),
                            isLoading = true,
                            referenceId = referenceId,
                            isEmpty = false
                        )
                    }
                }
                .catch {
                    reduce {
                        state.copy(
                            isLoading = false,
                            error = it,
                            isRefreshing = false
                        )
                    }
                    // The side effect falls back to the text "Error" when the throwable carries no
                    // message.
                    postSideEffect(ChooseBusSideEffect.Error(it.message ?: "Error"))
                }
                .collectLatest { buses ->
                    reduce {
                        state.copy(
                            buses = buses,
                            isLoading = false,
                            isEmpty = buses.isEmpty(),
                            isRefreshing = false
                        )
                    }
                    postSideEffect(ChooseBusSideEffect.Buses(buses))
                    runValidator()
                }
        } else {
            reduce {
                state.copy(
                    isLoading = false,
                    isEmpty = true,
                    isRefreshing = false
                )
            }
        }
    }

    /**
     * Does the same fetch as doOnInit but skips the empty-id check and reapplies earlier picks.
     * For example, a fetched bus with id 3 and count 0 takes count 2 if chosenBus has id 3 at
     * count 2, while ids absent from chosenBus keep their fetched count.
     */
    fun doOnUpdate(referenceId: String, chosenBus: List<FleetsDm>) = intent {
        getFleets(
            GetFleets.FleetsParams(
                referenceId
            )
        )
            .onStart {
                reduce {
                    state.copy(
                        buses = listOf(),
                        isLoading = true,
                        referenceId = referenceId,
                        isEmpty = false
                    )
                }
            }
            .catch {
                reduce {
                    state.copy(
                        isLoading = false,
                        error = it,
                        isRefreshing = false
                    )
                }
                postSideEffect(ChooseBusSideEffect.Error(it.message ?: "Error"))
            }
            .collectLatest { fetchedBuses ->
                // Carry over the counts already chosen for buses with the same id
                val existingBuses = fetchedBuses.map { bus ->
                    bus.copy(count = chosenBus.find { it.id == bus.id }?.count ?: bus.count)
                }
                reduce {
                    state.copy(
                        buses = existingBuses,
                        isLoading = false,
                        isEmpty = existingBuses.isEmpty(),
                        isRefreshing = false
                    )
                }
                postSideEffect(ChooseBusSideEffect.Buses(existingBuses))
                runValidator()
            }
    }

    fun refresh(referenceId: String) = intent {
        reduce {
            state.copy(
                isLoading = false,
                isRefreshing = true
            )
        }
        // doOnInit clears isRefreshing right away for an empty id; otherwise isRefreshing stays
        // true until its collect or catch resets it.
        doOnInit(referenceId)
    }

    fun removeBus(bus: FleetsDm) = intent {
        // Matches the tapped bus with equals. The count never drops below zero, and every bus gets
        // its buttons re-enabled.
        val updatedBuses = state.buses.map { b->
            if (b == bus) {
                b.copy(count = (b.count - 1).coerceAtLeast(0), shouldEnableIncreDecreBtn = true)
            } else {
                b.copy(shouldEnableIncreDecreBtn = true)
            }
        }
        reduce { state.copy(buses = updatedBuses) }
        runValidator()
    }

    fun addBus(bus: FleetsDm) = intent {
        val sum = state.buses.sumOf { b ->
            b.count
        }
        // Buttons get disabled once this addition fills all slots
        val isValid = sum + 1 >= TOTAL_SLOTS

        // Counts summing to 4 give the tapped bus 5 and disable all buttons, while a sum of 3
        // leaves them enabled. At a sum of 5 no count changes, but the buttons stay disabled.
        val updatedBuses = state.buses.map { b ->
            if (b == bus && sum < TOTAL_SLOTS) {
                b.copy(count = (b.count + 1),
                    shouldEnableIncreDecreBtn = !isValid)
            } else {
                b.copy(shouldEnableIncreDecreBtn = !isValid)
            }
        }
        reduce { state.copy(buses = updatedBuses) }
        runValidator()
    }

    fun runValidator() = intent {
        // True when at least one bus has a positive count; chosen keeps those buses in state
        // order.
        val isValid = state.buses.any {
            it.count > 0
        }
        val chosen = state.buses.filter { it.count > 0 }
        postSideEffect(ChooseBusSideEffect.Validation(isValid, chosen))
    }

    fun dismissErrorDialog() = intent {
        // Clears only the error, since the catch step has already reset the loading and refreshing
        // flags.
        reduce { state.copy(error = null) }
    }
}
