/*
 * Holds one e-receipt row: display strings, a promo flag and note, optional test tags, and an
 * optional composable lambda with ReceiptItemScope as its receiver.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.runtime.Composable
import unnamed.ReceiptItemScope

data class EReceiptItemUiData(
    val description: String,
    val amount: String,
    val isPromo: Boolean = false,
    val promoDescription: String = "",
    val idTag: TestIdEReceipt? = null,
    val middle: (@Composable ReceiptItemScope.() -> Unit)? = null
)
