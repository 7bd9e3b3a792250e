package com.ralrivio.shared.bus.ui.common.promocodecomponent

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/** Where a typed promo code stands: not checked yet, accepted or refused. */
enum class PromoCodeStatus { None, Valid, Invalid }

/** The tints of the accepted and refused icons. */
val ValidIndicatorColor: Color = CdgZigColor.green
val InvalidIndicatorColor: Color = CdgZigColor.red

/** The test ids of the promo code field, its buttons, icons and messages, and of the discount line. */
data class PromoCodeTestIds(
    private val prefix: String = "promo_code",
    val discountName: String = "${prefix}_discount_name",
    val discountAmount: String = "${prefix}_discount_amount",
) {
    fun textFieldId(): String = "${prefix}_field"
    fun applyButtonId(): String = "${prefix}_apply"
    fun removeButtonId(): String = "${prefix}_remove"
    fun validIconId(): String = "${prefix}_valid_icon"
    fun invalidIconId(): String = "${prefix}_invalid_icon"
    fun validMessageId(): String = "${prefix}_valid_message"
    fun invalidMessageId(): String = "${prefix}_invalid_message"
}
