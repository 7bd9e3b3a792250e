/*
 * Outcome of saving a journey: either success, or an error carrying a message.
 */
package com.ralrivio.ngp.car_ride_data.use_case.favourite

sealed class SaveJourneyResult {
    data object Success : SaveJourneyResult()
    data class Error(val message: String) : SaveJourneyResult()
}
