/*
 * Pairs a search text with the InputAddress kind it was typed for.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import com.ralrivio.ngp.car_ride_ui.pickupdropoff.model.InputAddress

data class LastSearch(
    val input: String,
    val inputType: InputAddress
)
