package com.ralrivio.taxi_data.api.response

/**
 * True only if the pickup ref has non-whitespace text and the destination ref is non-empty; a
 * whitespace-only destination still passes.
 */
fun FavouriteResponse.isAJourney(): Boolean {
    return pickupReferenceId.isNotBlank() && !destinationReferenceId.isNullOrEmpty()
}
