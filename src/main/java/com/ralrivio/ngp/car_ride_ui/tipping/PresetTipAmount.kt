/*
 * A preset tip option whose isCustomAmount flag is true whenever amount fails the isDigits check.
 */
package com.ralrivio.ngp.car_ride_ui.tipping

import com.ralrivio.taxi_data.util.isDigits

data class PresetTipAmount(
    val amount: String,
    val emoji: String,
    val displayAmount: String
) {
    val isCustomAmount: Boolean
        get() = !amount.isDigits()
}
