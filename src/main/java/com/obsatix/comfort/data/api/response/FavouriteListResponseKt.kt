/*
 * Classifies a saved favourite as either a journey or a single place.
 */
@file:JvmName("FavouriteListResponseKt")

package com.obsatix.comfort.data.api.response

/**
 * Pickup must be non-blank, but a whitespace-only destination reference still counts as present.
 */
fun FavouriteResponse.isAJourney(): Boolean =
    pickupReferenceId.isNotBlank() && !destinationReferenceId.isNullOrEmpty()
