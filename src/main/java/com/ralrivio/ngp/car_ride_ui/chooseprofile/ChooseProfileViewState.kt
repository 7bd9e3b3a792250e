/*
 * Holds the form state for choosing a trip profile as observable flows: trip type options,
 * optional purposes, the edited trip tag, per-property errors and a few flags.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile

import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KProperty

/**
 * copy() keeps the same MutableStateFlow instances, so a copy shares its flows with the original.
 */
data class ChooseProfileViewState(
    val tripTypeList: MutableStateFlow<List<String>> = MutableStateFlow(listOf("Personal", "Business")),
    val purposeList: MutableStateFlow<List<String>?> = MutableStateFlow(null),
    val tripTag: MutableStateFlow<TripTag> =
        MutableStateFlow(TripTag()),
    val tripTagError: MutableStateFlow<Map<KProperty<*>, Int?>> =
        MutableStateFlow(mutableMapOf()),
    val personalChecked: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val maxTripDescriptionCount : MutableStateFlow<Int> =
        MutableStateFlow(120),
    val alreadyClickedConfirm: MutableStateFlow<Boolean> = MutableStateFlow(false)
)
