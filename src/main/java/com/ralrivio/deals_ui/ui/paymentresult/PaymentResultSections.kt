package com.ralrivio.deals_ui.ui.paymentresult

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.deals_ui.R
import com.ralrivio.deals_ui.ui.checkoutcart.PriceSummary
import com.ralrivio.deals_ui.ui.checkoutcart.PriceSummarySection
import com.ralrivio.deals_ui.ui.common.GenericDialog
import kotlinx.coroutines.delay
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

/** How an order was paid: the method's name and its detail (the card's last digits). */
data class PaymentMethodInfo(val name: String, val detail: String)

/** The payment method's name for the store's method code ("scheme": a card through the payment provider). */
fun paymentMethodOf(method: String): String = when (method) {
    "scheme" -> "Card"
    else -> method.replaceFirstChar { it.uppercase() }
}

/** The order's price and how it was paid. */
@Composable
fun PaymentInfoSection(modifier: Modifier, status: String, price: PriceSummary, method: PaymentMethodInfo) {
    Column(modifier = modifier) {
        PriceSummarySection(Modifier.fillMaxWidth(), price)
        if (method.name.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(R.string.payment_method), color = AppColors.TextPrimary, style = AppTypography.body)
                Text("${method.name} ${method.detail}".trim(), color = AppColors.TextPrimary, style = AppTypography.body)
            }
        }
    }
}

/** The points an order earns. */
data class ZigRewardInfo(val points: Int)

/** The points the order earned; a tap leads to the rewards. */
@Composable
fun ZigRewardButton(modifier: Modifier, info: ZigRewardInfo, onClick: () -> Unit) {
    Row(modifier = modifier.clickable { onClick() }.padding(16.dp)) {
        Text(
            stringResource(R.string.earned_zig_points, info.points),
            color = AppColors.TextPrimary, style = AppTypography.bodyBold,
        )
    }
}

/**
 * The payment result's notice: [message] (with [title]) and its button; with [autoDismissDurationMs] it closes
 * by itself (as through its button) after that time.
 */
@Composable
fun AlertDialog(
    message: String,
    title: String = "",
    @DrawableRes icon: Int? = null,
    isSuccess: Boolean = false,
    autoDismissDurationMs: Long? = null,
    onButtonClick: () -> Unit,
) {
    if (autoDismissDurationMs != null) {
        LaunchedEffect(Unit) {
            delay(autoDismissDurationMs)
            onButtonClick()
        }
    }
    GenericDialog(title = title, description = message, onDismiss = onButtonClick)
}
