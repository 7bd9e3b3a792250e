/*
 * Shows a modal result card after an add-to-cart attempt, driven by a single success flag. Success
 * shows a tinted success icon above a success message, and failure shows a heading above a failure
 * message. The card spans the window width minus 16dp on each side, with a theme shadow and
 * rounded corners. The dialog ignores dismiss requests, so it stays on screen for as long as the
 * caller keeps composing it.
 */
package com.ralrivio.deals_ui.ui.redemption.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow

/**
 * The success flag chooses both the top element and the message text, and there is no third state
 * such as loading.
 */
@Composable
fun AddToCartResultDialog(success: Boolean) {
    // The empty onDismissRequest makes back presses and outside taps do nothing. Turning off the
    // platform default width lets the surface's own fillMaxWidth and 16dp padding set the card
    // width instead.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Modifier order matters here: the padding comes before the shadow and the clip, so both
        // hug the inset card rather than the full dialog window.
        Surface(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .cdgZigShadow(CdgTheme.spacings.shadowSize, CdgZigShadow.HighShadow)
                    .clip(RoundedCornerShape(CdgTheme.spacings.cornerRadius)),
            color = AppColors.surface,
        ) {
            // Children start-aligned by default, so each one centers itself: the icon through
            // align, and the texts through full width with centered text.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only success gets an icon, while failure puts a heading in its place, so the
                // column always holds exactly two children.
                if (success) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_to_cart_success),
                        contentDescription = "success",
                        modifier =
                            Modifier
                                .padding(bottom = 16.dp)
                                .align(Alignment.CenterHorizontally),
                        tint = AppColors.successIcon,
                    )
                } else {
                    // The 50dp side padding keeps the failure title narrower than the message
                    // below it.
                    Text(
                        text = stringResource(R.string.dealredeem_add_to_cart_failed_title),
                        modifier =
                            Modifier
                                .padding(start = 50.dp, end = 50.dp, bottom = 12.dp)
                                .fillMaxWidth(),
                        color = AppColors.failureTitle,
                        textAlign = TextAlign.Center,
                        style = AppTypography.heading,
                    )
                }

                // The message reads the same success flag as the element above it, so the header
                // and the message always agree.
                Text(
                    text = if (success) stringResource(R.string.dealredeem_add_to_cart_success) else stringResource(R.string.dealredeem_add_to_cart_failed_message),
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    color = AppColors.messageText,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body,
                )
            }
        }
    }
}
