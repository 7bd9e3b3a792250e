/*
 * Connects the redemption screen to its view model: on first composition it requests the voucher's
 * QR code and detail, then collects three state flows and passes their values into
 * RedemptionScreen. User actions go back either to the view model (add to cart, reset cart,
 * dismiss dialog) or to the caller's navigation callbacks.
 */
package com.ralrivio.deals_ui.ui.redemption

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.graphics.Color

@Composable
public fun RedemptionRoute(
    onBackPressed: () -> Unit,
    voucherId: String,
    model: RedemptionViewModel = koinViewModel(),
    onChangeToolbar: (Color, Boolean) -> Unit,
    onNavigateDirection: (MerchantDirection) -> Unit,
    onBackToDealsLanding: () -> Unit,
    onLinkClick: (String) -> Unit,
)
{
    // Load the voucher for the given id once, on first composition
    LaunchedEffect(Unit) {
        model.getVoucherQrCode(voucherId)
        model.getVoucherDetailUpdateStatus(voucherId)
    }
    // The detail is nullable: until it arrives, the screen gets a null info and a direction built
    // then uses empty id and name.
    val voucherDetail by model.voucherDetail.collectAsState()
    val bitmapQrCodeImage by model.voucherQrCode.collectAsState()
    // Drives the dialog, whose first action resets the cart and whose second dismisses it.
    val dialogState by model.dialogState.collectAsState()

    RedemptionScreen(
        onBackPressed = onBackPressed,
        info = voucherDetail?.let(::RedemptionInfo),
        bitmap = bitmapQrCodeImage,
        onNavigateDirection = {
            // A voucher names its merchant but not where it is: the direction carries the name only.
            onNavigateDirection(
                MerchantDirection(
                    voucherDetail?.dealId ?: "",
                    0.0,
                    0.0,
                    "",
                    voucherDetail?.merchantName ?: "",
                    0,
                    true
                )
            )
        },
        onButtonClick = { model.addItemToCart(it) },
        onChangeToolbar = onChangeToolbar,
        dialogState = dialogState,
        onFirstAction = { model.resetCart() },
        onSecondAction = { model.dismissDialog() },
        onBackToDealsLanding = onBackToDealsLanding,
        onLinkClick = onLinkClick
    )

}
