package com.ralrivio.deals_ui.ui.redemption

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.cdg_comfortconnect.R
import unnamed.SnackbarDuration
import unnamed.SnackbarType

enum class Status(
    private val value: String,
    val bgColor: Color,
    val qrBgColor: Color,
    @StringRes val messageRes: Int,
    val typeSnackbar: SnackbarType?,
    val duration: SnackbarDuration
) {
    /**
     * Each state pairs its card and QR colors with a message and snackbar settings; Available uses
     * a short snackbar, Expired and Redeemed show theirs for 5000 ms.
     */
    Available("Available", AppColors.availableBackground, AppColors.surface, R.string.dealredeem_qr_codedescripiton, SnackbarType.Info, SnackbarDuration.Short()),
    Expired("Expired", AppColors.inactiveBackground, AppColors.inactiveQrBackground, R.string.dealredeem_redemptionexpired, SnackbarType.Error, SnackbarDuration(5000L)),
    Redeemed("Redeemed", AppColors.inactiveBackground, AppColors.inactiveQrBackground, R.string.dealredeem_qr_code_redemption_completed, SnackbarType.Success, SnackbarDuration(5000L)),
    /**
     * Loading has no snackbar type, so typeSnackbar is null here and readers must handle that.
     */
    Loading("Loading", AppColors.loadingBackground, AppColors.loadingBackground, R.string.dealredeem_qr_codedescripiton, null, SnackbarDuration.Indefinite())
}
