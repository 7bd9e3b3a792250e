/*
 * Maps a domain AdditionalFee to the row's display data. The amount becomes a currency string, and
 * the subtitle joins the fee type's localized title with the created date when there is one.
 * JvmName fixes the Java class name.
 */
@file:JvmName("PayOutstandingFeeUIDataKt")

package com.ralrivio.ngp.car_ride_ui.booking.dialog.payoutstandingfee

import android.content.Context
import com.ralrivio.core.extensions.toCurrency
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.getFeeTitleRes
import java.time.format.DateTimeFormatter

/**
 * Gives text such as "04 Jan 2025, 12:12" in the default locale.
 */
private val FEE_DATE_TIME_FORMATTER =
    DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm")

fun AdditionalFee.toPayOutstandingFeeUI(
    context: Context
): PayOutstandingFeeUIData {

    val amountText = amount.toCurrency()

    val titleText = context.getString(
        feeType.getFeeTitleRes()
    )

    // Appends ": <date>" when a created date is known
    val subtitleText = titleText + createdDate
        ?.format(FEE_DATE_TIME_FORMATTER)
        ?.let { ": $it" }
        .orEmpty()

    return PayOutstandingFeeUIData(
        amount = amountText,
        subtitle = subtitleText
    )
}
