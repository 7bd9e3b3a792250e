package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.ralrivio.accompanist.designsystem.component.snackbar.CdgZigSnackbarVisuals
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Carries both the material SnackbarDuration (Indefinite by default) and a separate customDuration
 * (shortDuration by default); the two are independent fields, so changing one does not change the
 * other. Optional content fields stay null unless set. messageMaxLine defaults to Int.MAX_VALUE,
 * so no line limit is set here.
 */
data class CdgZigSnackbarData(
    override val message: String,
    override val actionLabel: String? = null,

    override val duration: SnackbarDuration = SnackbarDuration.Indefinite,
    override val withDismissAction: Boolean = false,
    override val skipAnimation: Boolean = false,
    val customDuration: CdgZigSnackBarDuration = CdgZigSnackBarDuration.shortDuration,
    val type: CdgZigSnackbarType = CdgZigSnackbarType.Default,
    val detailDes: String? = null,
    val prefixIcon: Int? = null,
    val prefixImage: Int? = null,
    val prefixAnimation: Int? = null,
    val suffixIcon: Int? = null,
    val suffixButtonText: String? = null,
    val messageTitle: String? = null,
    val messageTitleAnnotated: AnnotatedString? = null,
    val prefixIconAsText: String? = null,
    val messageStyle: TextStyle = CdgZigTextStyle.labelMedium,
    val snackbarTagId: CdgZigSnackbarTagId = CdgZigSnackbarTagId.default,
    val messageMaxLine: Int = Int.MAX_VALUE,
) : CdgZigSnackbarVisuals {

    companion object {
        /**
         * A single shared sample with fixed message, title and button text. Derive variants with
         * copy() rather than building every field again.
         */
        val default =
            CdgZigSnackbarData(
                "Please pay your outstanding fee for a seamless booking experience.",
                type = CdgZigSnackbarType.OutStrandingFee,
                suffixButtonText = "Pay",
                messageTitle = "$9.00 Fee Is Due",
                messageStyle = CdgZigTextStyle.labelSmallMedium,
            )
    }
}
