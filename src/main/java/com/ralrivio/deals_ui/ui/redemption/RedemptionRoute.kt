package com.ralrivio.deals_ui.ui.redemption

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.graphics.Color as ToolbarConfig
import com.ralrivio.core.util.orZero
import unnamed.toDealMerchant

/**
 * Keyed on Unit, so a different voucherId passed on a later recomposition does not trigger a new
 * fetch or observation.
 */
@Composable
public fun RedemptionRoute(
    onBackPressed: () -> Unit,
    voucherId: String,
    model: RedemptionViewModel = koinViewModel(),
    onChangeToolbar: (ToolbarConfig, Boolean) -> Unit,
    onNavigateDirection: (MerchantDirection) -> Unit,
    onBackToDealsLanding: () -> Unit,
    onLinkClick: (String) -> Unit,
)
{
    // Load the voucher for the given id once, on first composition
    LaunchedEffect(Unit) {
        model.fetchVoucherDetail(voucherId)
        model.observeVoucher(voucherId)
    }
    // Null until the voucher loads. The direction lambda reads it when tapped, so it sees the
    // value current at that moment.
    val voucherDetail by model.getVoucherDetail().collectAsState()
    val bitmapQrCodeImage by model.getQrCodeBitmap().collectAsState()
    val dialogState by model.getDialogState().collectAsState()

    // If the store is missing, the name, address and hours become "" and coordinates become 0.0.
    // For example, [103.8, 1.3] gives 1.3 then 103.8, while a one-element list leaves the first
    // value 0.0.
    RedemptionScreen(
        onBackPressed = onBackPressed,
        voucherDetail = voucherDetail,
        bitmap = bitmapQrCodeImage,
        onNavigateDirection = {
            val merchantLocation = voucherDetail?.deal?.store?.toDealMerchant()
            // Coordinates are stored as [longitude, latitude]
            onNavigateDirection(
                MerchantDirection(
                    merchantLocation?.name ?: "",
                    merchantLocation?.location?.coordinates?.getOrNull(1).orZero(),
                    merchantLocation?.location?.coordinates?.firstOrNull().orZero(),
                    merchantLocation?.address ?: "",
                    merchantLocation?.operationHour ?: "",
                    0,
                    true
                )
            )
        },
        onSelectDeal = { model.selectDeal(it) },
        onChangeToolbar = onChangeToolbar,
        dialogState = dialogState,
        onClearDialogState = { model.clearDialogState() },
        onCloseCartNotAvailableDialog = { model.closeCartNotAvailableDialog() },
        onBackToDealsLanding = onBackToDealsLanding,
        onLinkClick = onLinkClick
    )

}
