/*
 * Renders a promo-code entry field whose text and validation status are both owned by the caller,
 * so the component only reflects them and reports user actions back through callbacks. Typing is
 * forwarded to onChanged, while the trailing button and the keyboard Done action both call
 * onApply, and the leading remove button calls onRemove. The status value decides whether the
 * apply button is enabled, which indicator icon appears, how the field is styled and which message
 * sits under it. Every interactive or status element gets an id from testIdSet so tests can find
 * it.
 */
package com.ralrivio.shared.bus.ui.common.promocodecomponent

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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.withTag as testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.shared.bus.R

/**
 * The field displays promoCode exactly as passed in, so the caller's onChanged must write the new
 * text back into promoCode, or typing will have no visible effect.
 */
@Composable
fun PromoCodeComponent(
    modifier: Modifier,
    promoCode: String,
    status: PromoCodeStatus,
    testIdSet: PromoCodeTestIds,
    onChanged: (String) -> Unit,
    onApply: () -> Unit,
    onRemove: () -> Unit
) {

    // The keyboard controller can be null, which is why the Done handler hides the keyboard
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // This flag is remembered for the life of the composition and follows the field's focus
    // events. It starts false again if the component leaves and re-enters composition.
    var isFocused by remember {
        mutableStateOf(false)
    }
    Column(modifier = modifier) {
        // Pressing Done on the keyboard runs onApply and then hides the keyboard. Unlike the
        // trailing button, this path ignores status, so Done still calls onApply while status is
        // Invalid.
        CdgZigTextField(
            modifier = Modifier.fillMaxWidth().onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            },
            value = promoCode,
            label = stringResource(R.string.promo_code_label),
            onValueChange = { newValue ->
                onChanged(newValue)
            },
            valueTestTag = testIdSet.textFieldId(),
            trailingIcon = {
                IconButton(
                    modifier = testIdTag(
                        Modifier.padding(start = CdgTheme.getSpacing().gap()).size(16.dp),
                        testIdSet.applyButtonId()
                    ),
                    enabled = status != PromoCodeStatus.Invalid,
                    onClick = { onApply() },
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_promo_code_apply),
                            contentDescription = null
                        )
                    }
                )
            },
            leadingIcon = {
                if(promoCode.isNotEmpty()) {
                    // This row exists only while promoCode is non-empty. For example, with an
                    // empty code and Invalid status, the field shows neither the remove button nor
                    // the invalid icon, yet the error message below still appears.
                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // Remove only signals the caller. Clearing the text or resetting the
                        // status is left to onRemove.
                        IconButton(
                            modifier = testIdTag(
                                Modifier.size(32.dp),
                                testIdSet.removeButtonId()
                            ),
                            onClick = { onRemove() },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_promo_code_remove),
                                    contentDescription = null
                                )
                            })


                        // Status picks the indicator beside the remove button: Invalid shows the
                        // icon tinted with InvalidIndicatorColor, and Valid shows the one tinted
                        // with ValidIndicatorColor. Any other status leaves only the remove
                        // button.
                        if (status == PromoCodeStatus.Invalid) {

                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_promo_code_invalid),
                                contentDescription = null,
                                modifier = testIdTag(
                                    Modifier
                                        .padding(start = 2.dp, end = CdgTheme.getSpacing().gap())
                                        .width(16.dp)
                                        .height(16.dp),
                                    testIdSet.invalidIconId()
                                ),
                                colorFilter = ColorFilter.tint(InvalidIndicatorColor)
                            )
                        } else if (status == PromoCodeStatus.Valid) {
                            // This icon gets the same padding and 16 dp size as the invalid one,
                            // so switching status swaps icons without shifting the field's
                            // content.
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_promo_code_valid),
                                contentDescription = null,
                                modifier = testIdTag(
                                    Modifier
                                        .padding(start = 2.dp, end = CdgTheme.getSpacing().gap())
                                        .width(16.dp)
                                        .height(16.dp),
                                    testIdSet.validIconId()
                                ),
                                colorFilter = ColorFilter.tint(ValidIndicatorColor)
                            )
                        }
                    }
                }
            },
            isActive = status == PromoCodeStatus.Valid,
            isError = status == PromoCodeStatus.Invalid,
            keyboardOptions = KeyboardOptions(
                imeAction = androidx.compose.ui.text.input.ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                onApply()
                keyboardController?.hide()
            }))
        // The spacer is added whatever the status, so the gap under the field stays even when no
        // message follows it.
        Spacer(modifier = Modifier.height(CdgTheme.getSpacing().gap()))

        // The message follows the same Invalid/Valid choice as the icon, but unlike the icon it
        // does not require promoCode to be non-empty.
        if (status == PromoCodeStatus.Invalid) {

            Text(
                stringResource(R.string.promo_code_invalid),
                modifier = testIdTag(Modifier, testIdSet.invalidMessageId()),
                color = AppColors.textError,
                style = AppTypography.BODY_SMALL_REGULAR,
            )
        } else if (status == PromoCodeStatus.Valid) {
            // The success text uses the same typography as the error text and differs only in
            // string, colour token and test id.
            Text(
                stringResource(R.string.promo_code_valid),
                modifier = testIdTag(Modifier, testIdSet.validMessageId()),
                color = AppColors.textSuccess,
                style = AppTypography.BODY_SMALL_REGULAR,
            )
        }
    }
}
