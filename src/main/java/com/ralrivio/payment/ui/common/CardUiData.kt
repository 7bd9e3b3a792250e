/*
 * Holds the display values for one payment method row.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.ui.graphics.Color
import com.ralrivio.core.compose.theme.CdgTertiaryRed as cdgTertiaryRed
import com.ralrivio.payment.R

/**
 * Defaults give the expired status text and red color, with isExpired false and every text field
 * null.
 */
data class CardUiData(
    val maskedCardNo: String? = null,
    val cardStatusRes: Int = R.string.card_status_expired,
    val cardStatusColor: Color = cdgTertiaryRed,
    val companyName: String? = null,
    val groupName: String? = null,
    val businessPaymentType: String? = null,
    val isExpired: Boolean = false
)
