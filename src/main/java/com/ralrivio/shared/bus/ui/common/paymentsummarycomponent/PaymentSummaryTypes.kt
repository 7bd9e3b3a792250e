package com.ralrivio.shared.bus.ui.common.paymentsummarycomponent

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.shared.bus.ui.common.promocodecomponent.PromoCodeTestIds

/** The payment summary's lines: the pass price, subtotal, promo discount, fares, total and a note. */
data class ShuttlePassInfo(
    val shuttlePassPrice: String = "",
    val subtotal: String = "",
    val discountName: String? = null,
    val discountAmount: String? = null,
    val fares: List<FareItem> = emptyList(),
    val totalAmount: String = "",
    val note: String = "",
    val isNoteVisible: Boolean = false,
)

/** One fare line of the summary. */
data class FareItem(val name: String, val amount: String)

/** The test ids of a payment card row; the icon and the link carry the card type. */
data class CardTestIdSet(
    val cardNumber: String = "payment_card_number",
    val expiredDate: String = "payment_card_expiry",
    val noCard: String = "payment_card_none",
    private val iconPrefix: String = "payment_card_icon",
    private val actionPrefix: String = "payment_card_action",
) {
    fun icon(cardType: Any): String = "${iconPrefix}_$cardType"
    fun action(cardType: Any): String = "${actionPrefix}_$cardType"
}

/** The test ids of the payment summary. */
data class ShuttlePassTestIdSet(
    val title: String = "payment_summary_title",
    val icon: String = "payment_summary_icon",
    val shuttlePassTitle: String = "payment_summary_pass_title",
    val shuttlePassPrice: String = "payment_summary_pass_price",
    val subtotalLabel: String = "payment_summary_subtotal_label",
    val subtotal: String = "payment_summary_subtotal",
    val fareName: String = "payment_summary_fare_name",
    val fareAmount: String = "payment_summary_fare_amount",
    val totalLabel: String = "payment_summary_total_label",
    val totalAmount: String = "payment_summary_total",
    val footer: String = "payment_summary_footer",
    val note: String = "payment_summary_note",
    val promoCode: PromoCodeTestIds = PromoCodeTestIds(),
    val card: CardTestIdSet = CardTestIdSet(),
)

/** The test ids of the points-earned block. */
class TestIdSet(private val prefix: String = "zig_points_earned") {
    fun iconTestId(): String = "${prefix}_icon"
    fun titleTestId(): String = "${prefix}_title"
    fun labelTestId(): String = "${prefix}_label"
    fun pointsTestId(): String = "${prefix}_points"
}

/** A note line of the summary. */
@Composable
fun NoteBanner(modifier: Modifier, text: String, testId: String) = Row(modifier) {
    Text(text, Modifier.testIdTag(testId), style = CdgZigTypographyTokens.note, color = CdgZigColorTokens.textSecondary)
}
