/*
 * Watches the three birth-date fields and passes their latest day, month and year text as one
 * Triple to validateDob once typing pauses.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import com.ralrivio.core.util.ui.onTextChangesFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@OptIn(FlowPreview::class)
internal suspend fun VerifyInfoFragment.observeBirthDateChanges(scope: CoroutineScope) {
    // combine emits only after every field has emitted once, and with a 500 ms debounce per field
    // plus another after combining, validation runs about one second after the last keystroke.
    combine(
        binding.etBirthDay.onTextChangesFlow().debounce(500L),
        binding.etBirthMonth.onTextChangesFlow().debounce(500L),
        binding.etBirthYear.onTextChangesFlow().debounce(500L)
    ) { day, month, year -> Triple(day, month, year) }
        .debounce(500L)
        .onEach { validateDob(it) }
        .launchIn(scope)
}
