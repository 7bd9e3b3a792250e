/*
 * Turns a waiting-fee block into the title and styled description of a waiting-status banner. It
 * picks one of three cases from the fee and the max-block flag, fills string resources, and styles
 * the inserted time or price in the resulting text.
 */
package com.ralrivio.ngp.car_ride_ui.util.helper

import android.content.Context
import android.text.SpannableStringBuilder
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.ApplicableBlock
import com.ralrivio.ngp.car_ride_ui.R

/**
 * meetIn is the time text shown to the rider; when it is null, the first and last cases give no
 * description, but the max-block case always builds one.
 */
fun ApplicableBlock.toUiData(context: Context, meetIn: String? = null): WaitingFeeStatusUiData {
    // A fee of zero or below counts as no fee, and this case is tested first, so a max block with
    // a zero fee still gets the driver-arrived banner.
    val isPaxChargeFeesAvailable = paxChargeFee > 0
    return when {
        !isPaxChargeFeesAvailable -> {
            val spannableString = meetIn?.let { time ->
                val text = context.getString(R.string.active_booking_waiting_fee_less_than_4_min_x, time)
                val spannableString = SpannableStringBuilder(text)
                val start = text.getIndex(time)
                spannableString.setStyle(
                    context = context,
                    index = start,
                    colorRes = R.color.text_danger_color,
                    typeface = 1,
                    fixedWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_32dp)
                )
                spannableString
            }
            WaitingFeeStatusUiData(
                context.getString(R.string.active_booking_label_status_the_driver_has_arrived_at_pickup_point),
                spannableString
            )
        }

        // Reached only when the fee is above zero; the description carries the price and does not
        // depend on meetIn.
        this.isMaxBlock -> {
            val price = context.getString(
                R.string.active_booking_waiting_fee_cost_x,
                CurrencyHelper.format(paxChargeFee.orZero())
            )
            val text = context.getString(R.string.active_booking_waiting_fee_over_14_min_min_x, price)
            val spannableString = SpannableStringBuilder(text)
            val start = text.getIndex(price)
            spannableString.setStyle(
                context = context,
                index = start,
                typeface = 1
            )
            // The title shows the waited minutes, so waitedTimeMin 15 fills the string with "15";
            // the background keeps its default.
            WaitingFeeStatusUiData(
                context.getString(R.string.active_booking_waiting_fee_status_x, waitedTimeMin.toString()),
                spannableString,
                titleColor = R.color.text_danger_color,
                descriptionColor = R.color.grey_100
            )
        }

        else -> {
            // This is the fee-above-zero case for a block that is not the max one; the text holds
            // both the price and the time, and each gets its own style.
            val meetInSpannable = meetIn?.let { time ->
                val price = context.getString(
                    R.string.active_booking_waiting_fee_cost_x,
                    CurrencyHelper.format(paxChargeFee.orZero())
                )
                val text = context.getString(R.string.active_booking_waiting_fee_over_4_min_and_under_14_min_x_x, price, time)
                val spannableString = SpannableStringBuilder(text)

                val priceStart = text.getIndex(price)
                spannableString.setStyle(
                    context = context,
                    index = priceStart,
                    typeface = 1
                )
                val start = text.getIndex(time)
                spannableString.setStyle(
                    context = context,
                    index = start,
                    colorRes = R.color.text_danger_color,
                    typeface = 1,
                    fixedWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_32dp)
                )
                spannableString
            }
            // The title and colors match the max-block case; only the description differs, and it
            // is null when meetIn is.
            WaitingFeeStatusUiData(
                context.getString(R.string.active_booking_waiting_fee_status_x, waitedTimeMin.toString()),
                meetInSpannable,
                titleColor = R.color.text_danger_color,
                descriptionColor = R.color.grey_100
            )
        }
    }
}
