package com.ralrivio.deals_ui.ui.redemption

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackBarDuration as SnackbarDuration
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType as SnackbarType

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
    Available("Available", AppColors.availableBackground, AppColors.surface, R.string.dealredeem_qr_codedescripiton, SnackbarType.Default, SnackbarDuration.shortDuration),
    Expired("Expired", AppColors.inactiveBackground, AppColors.inactiveQrBackground, R.string.dealredeem_redemptionexpired, SnackbarType.Error, SnackbarDuration(5000L)),
    Redeemed("Redeemed", AppColors.inactiveBackground, AppColors.inactiveQrBackground, R.string.dealredeem_qr_code_redemption_completed, SnackbarType.Success, SnackbarDuration(5000L)),
    /**
     * Loading has no snackbar type, so typeSnackbar is null here and readers must handle that.
     */
    Loading("Loading", AppColors.loadingBackground, AppColors.loadingBackground, R.string.dealredeem_qr_codedescripiton, null, SnackbarDuration.indefiniteDuration)
}

/** The screen's colour behind the code and the sheet. */
fun Status.backgroundColor(): Color = bgColor

/** The tint over the background art once the code can no longer be used. */
fun Status.tintColor(): Color = qrBgColor

@StringRes
fun Status.snackbarMessageRes(): Int = messageRes

/** How long the status message stays; null when the status shows no message (still loading). */
fun Status.snackbarVariant(): SnackbarDuration? = duration.takeIf { typeSnackbar != null }

fun Status.snackbarType(): SnackbarType? = typeSnackbar
