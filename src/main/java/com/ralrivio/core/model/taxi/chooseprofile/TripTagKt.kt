/*
 * Maps a nullable string to a trip tag. asTripTag falls back to "Personal", while businessOrNull
 * accepts only the exact string "Business".
 */
@file:JvmName("TripTagKt")

package com.ralrivio.core.model.taxi.chooseprofile

import timber.log.Timber

fun String?.asTripTag(): TripTag {
    // Any other value becomes Business, so "business" in lower case gives Business here but null
    // from businessOrNull.
    return if (isNullOrEmpty() || this == "Personal") {
        TripTag("Personal")
    } else {
        TripTag(
            type = "Business"
        )
    }.also {
        Timber.d("return data $it for $this")
    }
}

fun String?.businessOrNull(): TripTag? {
    return if (this.isNullOrEmpty() || this != "Business") {
        null
    } else TripTag(type = "Business")
}
