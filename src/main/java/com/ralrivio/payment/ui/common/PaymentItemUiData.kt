/*
 * Holds what one payment row shows, with the title and subtitle each given as literal text or as a
 * string resource.
 */
package com.ralrivio.payment.ui.common

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.ralrivio.core.domain.PaymentMode

/**
 * Every field has a default, so builders set only what applies.
 */
data class PaymentItemUiData(
    val paymentMode: PaymentMode = PaymentMode.defaultMode,
    val title: String? = null,
    @StringRes val titleResource: Int? = null,
    val subtitle: String? = null,
    @StringRes val subtitleResource: Int? = null,
    val subtitleColor: Color? = null,
    val leftIconUiData: LeftIconUiData = LeftIconUiData(),
    val isDefault: Boolean = false,
    val expireMonth: String? = null,
    val expireYear: String? = null,
    val bankName: String? = null,
    val maskedCardNumber: String? = null,
)
