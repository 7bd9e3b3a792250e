/*
 * Holds the display data for one activity list entry. Ids, booking time, type, status and price
 * are required, while locations, texts, transport and outstanding-fee details may be null.
 */
package com.ralrivio.accompanist.designsystem.component.list

import androidx.annotation.DrawableRes
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.component.CdgZigOutStandingFeeData

/**
 * dropOffLocation is a list, so one entry can carry several stops. actionButtonIcon defaults to a
 * chevron drawable unless a caller passes another or null.
 */
data class CdgZigActivityItemUiData(
    val id: String,
    val bookingId: String,
    val bookingDateTime: String,
    val pickupLocation: String? = null,
    val dropOffLocation: List<String>? = null,
    val type: CdgZigActivityItemType,
    val source: String? = null,
    val title: String? = null,
    val description: String? = null,
    val status: CdgZigActivityItemStatus,
    val price: String,
    val transportData: CdgZigActivityTransportData? = null,
    val outStandingFee: CdgZigOutStandingFeeData? = null,
    val forceHidePayButton: Boolean = false,
    val actionButtonText: String? = null,
    val actionButtonIcon: Int? = R.drawable.ic_zig_around_food_chevron,
    @DrawableRes
    val customIcon: Int? = null,
)
