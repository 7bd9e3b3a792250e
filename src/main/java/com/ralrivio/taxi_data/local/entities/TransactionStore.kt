package com.ralrivio.taxi_data.local.entities

import androidx.annotation.DrawableRes
import com.ralrivio.core.R

enum class TransactionStore(
    val id: Int,
    val title: String,
    val desc: String,
    @DrawableRes val icon: Int
) {
    /** A transaction of no service (welcome, birthday, adjusted points...). */
    NONE(0, "None", "", R.drawable.ic_zig_points_earned),
    FOOD(1, "Food", "Food", R.drawable.ic_activity_food),
    CAR(2, "Car", "Car", R.drawable.ic_activity_car),
    BUS(3, "Bus", "Bus", R.drawable.ic_activity_bus),
    DEALS(4, "Deals", "Deals", R.drawable.ic_activity_deal),
    /**
     * title holds the unspaced form and desc the spaced one.
     */
    AIRPORT_SHUTTLE(
        5,
        "AirportCoach",
        "Airport Coach",
        R.drawable.ic_airport_shuttle
    ),
    ZIG_AROUND(6, "ZigAround", "Zig Around", R.drawable.ic_activity_zig_around),
    AIRPORT_TRANSFER(7, "AirportTransfer", "Airport Transfer", R.drawable.ic_activity_airport_transfer)
}
