/*
 * Renders a promo-code entry field with a message line beneath it, driven entirely by the caller's
 * text and PromoCodeStatus. Each edit goes out through onChanged, and the caller must pass the new
 * text back as promoCode, since the field keeps no text of its own. Apply is requested through
 * onApply from two places: the keyboard's Done action and the leading promo icon. The status then
 * picks the field's error styling, the trailing check or alert icon, and the success or error
 * message, so all three agree for a given status.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as setTestTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.errorMain as ErrorColor
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckoutStep as PromoCodeStatus
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.successMain as SuccessColor

/**
 * All feedback depends only on comparing status against Applied and Failed; any other status value
 * shows the plain field with no icon and no message.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PromoCodeComponent(
    promoCode: String,
    status: PromoCodeStatus,
    modifier: Modifier,
    onChanged: (String) -> Unit,
    onApply: () -> Unit,
    onRemove: () -> Unit
) {
    // The controller can be null when no software keyboard controller is available, which is why
    // onDone hides the keyboard through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    var isFocused by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // isError follows only the Failed status, so Applied and every other status draw the
        // normal field. Pressing Done both requests apply and hides the keyboard, while tapping
        // the leading icon only requests apply and leaves the keyboard as it is.
        CdgZigTextField(
            value = promoCode,
            onValueChange = onChanged,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    onApply()
                    keyboardController?.hide()
                }
            ),
            isError = status == PromoCodeStatus.Failed,
            label = stringResource(id = R.string.enter_promo_code),
            valueTestTag = "txtPromoCode",
            leadingIcon = {
                IconButton(
                    onClick = { onApply() },
                    modifier = Modifier
                        .setTestTag("imgPromoCode")
                        .padding(start = MaterialTheme.cdgZigSpacing.xs)
                        .size(16.dp)
                ) {
                    // This Icon takes its tint from the surrounding content colour, unlike the
                    // trailing images, which set an explicit success or error tint.
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id = R.drawable.ic_promocode
                        ),
                        contentDescription = null
                    )
                }
            },
            trailingIcon = {
                if (promoCode.isNotEmpty()) {
                    // The Row is composed only when the text is non-empty, so clearing the field
                    // hides the status icon even while status is still Applied or Failed. With
                    // text present but neither status, the Row stays empty.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (status == PromoCodeStatus.Applied) {
                            // The 2.dp start padding, xs end padding and fixed 16 by 16 size match
                            // the error image below, so switching between Applied and Failed does
                            // not shift the layout.
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_success_check),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 2.dp, end = MaterialTheme.cdgZigSpacing.xs)
                                    .width(16.dp)
                                    .height(16.dp)
                                    .setTestTag("imgPromoSuccess"),
                                colorFilter = ColorFilter.tint(SuccessColor)
                            )
                        } else if (status == PromoCodeStatus.Failed) {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_error_alert),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 2.dp, end = MaterialTheme.cdgZigSpacing.xs)
                                    .width(16.dp)
                                    .height(16.dp)
                                    .setTestTag("imgPromoError"),
                                colorFilter = ColorFilter.tint(ErrorColor)
                            )
                        }
                    }
                }
            }
        )

        // The 8.dp gap is always laid out, even when no message follows, so every status leaves at
        // least this space under the field.
        Spacer(modifier = Modifier.height(8.dp))

        // The message mirrors the trailing icon choice but does not depend on promoCode being
        // non-empty, so an Applied or Failed message still shows after the field is cleared.
        if (status == PromoCodeStatus.Applied) {
            Text(
                text = stringResource(R.string.promo_code_success),
                modifier = Modifier.setTestTag("lblPromoSuccess"),
                color = AppColors.successMain,
                style = AppTypography.body
            )
        } else if (status == PromoCodeStatus.Failed) {
            // The error message uses the same errorMain token as the trailing alert icon, so text
            // and icon share one colour.
            Text(
                text = stringResource(R.string.promo_code_error),
                modifier = Modifier.setTestTag("lblPromoError"),
                color = AppColors.errorMain,
                style = AppTypography.body
            )
        }
    }
}
