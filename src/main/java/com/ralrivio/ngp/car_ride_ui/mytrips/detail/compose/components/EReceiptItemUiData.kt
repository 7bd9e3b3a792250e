/*
 * Describes one e-receipt row: the required description and amount, optional extras, and a style
 * that defaults to EReceiptItemUiStyle.Default.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * A non-empty subDescription makes EReceiptBlock ignore middle and trailingDescription.
 */
data class EReceiptItemUiData(
    val description: String,
    val amount: String,
    val subDescription: String? = null,
    val idTag: TestIdEReceipt? = null,
    val middle: (@Composable RowScope.() -> Unit)? = null,
    val trailingDescription: String? = null,
    val uiStyle: EReceiptItemUiStyle = EReceiptItemUiStyle.Default
)
