package com.ralrivio.taxi_data.local.entities

import androidx.annotation.DrawableRes
import com.ralrivio.core.R

enum class TransactionStore(
    val id: Int,
    val title: String,
    val desc: String,
    @DrawableRes val icon: Int
) {
    /**
     * This is the only entry. title holds the unspaced form and desc the spaced one.
     */
    AIRPORT_SHUTTLE(
        5,
        "AirportCoach",
        "Airport Coach",
        R.drawable.ic_airport_shuttle
    )
}
