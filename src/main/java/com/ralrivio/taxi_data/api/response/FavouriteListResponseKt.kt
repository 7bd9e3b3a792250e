/*
 * Treats a favourite as a journey when it has both a pickup and a destination reference.
 */
@file:JvmName("FavouriteListResponseKt")

package com.ralrivio.taxi_data.api.response

/**
 * A whitespace-only pickup fails, but a whitespace-only destination still counts.
 */
fun FavouriteResponse.isAJourney(): Boolean =
    pickupReferenceId.isNotBlank() && !destinationReferenceId.isNullOrEmpty()
