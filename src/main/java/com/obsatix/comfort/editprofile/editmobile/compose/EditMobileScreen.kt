/*
 * Renders the change-mobile screen from EditMobileUiState: a read-only masked copy of the current
 * number, a notice card, an editable new-number field and a send-OTP button. Edits to the new
 * number flow up through onPhoneChange as a country-code and text pair, and the caller must feed
 * the updated newPaxPhone back through state so the masked field re-renders. The validation value
 * decides both the inline error and whether the button is enabled. hasChanges shows a
 * confirm-leave dialog, and a successful result fires a one-shot effect that routes to OTP or
 * closes the screen.
 */
package com.obsatix.comfort.editprofile.editmobile.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.obsatix.comfort.editprofile.isSuccess
import com.obsatix.comfort.editprofile.successDataOrNull
import com.obsatix.comfort.editprofile.editemail.compose.getFlexibleTopPadding
import com.obsatix.comfort.editprofile.editmobile.EditMobileUiState
import com.obsatix.comfort.editprofile.editmobile.SamePhone
import com.obsatix.comfort.editprofile.editmobile.Valid
import com.obsatix.comfort.editprofile.editname.compose.ConfirmChangesDialog
import com.obsatix.comfort.login.buildMaskedMobile
import com.obsatix.comfort.login.rememberMaskedMobile
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.CdgZigMobileTextField
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.extensions.removeDuplicateWhiteSpaces
import com.ralrivio.core.compose.rememberDebouncedClick

@Composable
fun EditMobileScreen(
    modifier: Modifier = Modifier,
    state: EditMobileUiState,
    onCloseClick: () -> Unit,
    onPhoneChange: (Pair<String, String>) -> Unit,
    onCountryCodeClick: (Pair<String, String>) -> Unit,
    onNavigateClose: () -> Unit,
    onCancelLeavePage: () -> Unit,
    onSendOTPClick: () -> Unit,
    onNavigateToOTP: (ProfileMobileSaveRequest) -> Unit,
) {
    val scrollState = rememberScrollState()
    // The button gets this remembered wrapper instead of the raw callback, so taps on send OTP go
    // through rememberDebouncedClick before reaching onSendOTPClick.
    val onSendOtpClick = rememberDebouncedClick(onSendOTPClick)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxSize(),
    ) {
        // The header sits outside the scrolling column below, so it stays fixed while the form
        // scrolls. Close is only reported upward; any leave confirmation depends on the caller
        // setting hasChanges.
        CdgZigSubpagesHeader(
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_lbl_change_mobile_title))
                .fillMaxWidth(),
            title = stringResource(R.string.title_change_mobile),
            actions = {
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_btn_close)),
                ) {
                    // Color.Unspecified makes Icon draw the vector in its own colours instead of
                    // tinting it with the current content colour.
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Close",
                        tint = Color.Unspecified,
                    )
                }
            },
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = MaterialTheme.getSpacing().contentSpacing),
        ) {
            // The message is non-null only for SamePhone. The null case also matters later,
            // because the same value picks the spacer height above the button.
            val samePhoneErrorMessage = if (state.validation == SamePhone) {
                stringResource(R.string.edit_mobile_same_mobile_error_message)
            } else {
                null
            }
            // Disabled display of the current number, with its country code and masked text. Both
            // callbacks are no-ops because the field cannot be edited.
            CdgZigMobileTextField(
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                label = stringResource(R.string.lbl_change_phone_no),
                countryCode = state.currentPaxPhone.first,
                mobileNumber = rememberMaskedMobile(state.currentPaxPhone.first, state.currentPaxPhone.second, false),
                onNumberChange = { /* No action needed on readonly field */ },
                onCountryCodeClick = { /* No action needed on readonly field */ },
                labelTag = stringResource(R.string.test_id_lbl_current_phone_no),
                containerTag = stringResource(R.string.test_id_lbl_current_country_code),
                numberTag = stringResource(R.string.test_id_txt_current_phone_no),
            )
            CdgZigSpacer(height = MaterialTheme.getSpacing().contentSpacing)
            HorizontalDivider(color = CdgZigColor.color13)
            CdgZigSpacer(height = MaterialTheme.getSpacing().contentSpacing)
            ChangeMobileNumberNoticeCard()
            CdgZigSpacer(height = MaterialTheme.getSpacing().contentSpacing)
            // Holds the cursor selection last reported by the new-number field. It stays null
            // until the first edit and is not kept in the UI state.
            val selectionState = remember { mutableStateOf<TextRange?>(null) }
            // The masked value is recomputed only when the country code, the stored number or the
            // selection changes. Including the selection in the keys lets the mask use the cursor
            // position from the latest keystroke.
            val newPhone = remember(
                state.newPaxPhone.first,
                state.newPaxPhone.second,
                selectionState.value
            ) {
                buildMaskedMobile(
                    state.newPaxPhone.first,
                    state.newPaxPhone.second,
                    selectionState.value
                )
            }

            // Keep the stored number in sync with the masked text
            if (state.newPaxPhone.second != newPhone.text) {
                // This runs during composition, not in a callback. Whenever the stored number
                // differs from the masked text, the masked text with repeated spaces collapsed is
                // pushed back through onPhoneChange. Once state holds text equal to the mask, the
                // comparison matches and no further call is made.
                onPhoneChange(
                    Pair(
                        state.newPaxPhone.first,
                        newPhone.text.removeDuplicateWhiteSpaces()
                    )
                )
            }
            // isError and message are both driven by SamePhone, so the red state and its
            // explanation always appear together.
            CdgZigMobileTextField(
                modifier = Modifier.fillMaxWidth(),
                isError = state.validation == SamePhone,
                countryCode = state.newPaxPhone.first,
                mobileNumber = newPhone,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                message = samePhoneErrorMessage,
                label = stringResource(R.string.lbl_new_mobile),
                placeholder = stringResource(R.string.lbl_new_phone),
                onCountryCodeClick = {
                    onCountryCodeClick(
                        Pair(
                            state.newPaxPhone.first,
                            state.newPaxPhone.second,
                        ),
                    )
                },
                onNumberChange = {
                    selectionState.value = it.selection
                    onPhoneChange(
                        Pair(
                            state.newPaxPhone.first,
                            it.text.removeDuplicateWhiteSpaces(),
                        ),
                    )
                },
                labelTag = stringResource(R.string.test_id_lbl_new_phone_no),
                containerTag = stringResource(R.string.test_id_selection_country_code),
                numberTag = stringResource(R.string.test_id_txt_new_phone_input),
            )
            // The gap above the button depends on whether the error message is shown, so the
            // button position can shift when the message appears or disappears.
            CdgZigSpacer(height = getFlexibleTopPadding(samePhoneErrorMessage))
            // Enabled only when validation equals Valid. SamePhone, or any other validation value,
            // leaves the button disabled.
            filledButtonByType(
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_btn_send_otp))
                    .fillMaxWidth(),
                onClick = onSendOtpClick,
                enabled = state.validation == Valid,
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        stringResource(R.string.lbl_send_otp),
                        style = CdgZigTextStyle.labelLarge,
                        color = CdgZigColor.color26,
                    )
                },
            )
        }

        // The dialog stays in composition while hasChanges is true. onNavigateClose and
        // onCancelLeavePage are passed positionally in that order, so the order must match
        // ConfirmChangesDialog's parameters.
        if (state.hasChanges) {
            ConfirmChangesDialog(
                onNavigateClose,
                onCancelLeavePage
            )
        }

        if (state.result.isSuccess) {
            // Keying on state.result makes the effect run once per distinct result value rather
            // than on every recomposition while the result stays successful.
            LaunchedEffect(state.result) {
                // A safe cast: success data that is null or of any other type yields null here
                // instead of throwing.
                val request: ProfileMobileSaveRequest? = state.result.successDataOrNull as? ProfileMobileSaveRequest
                // Without a save request there is nothing to verify, so the screen closes. With
                // one, the request is handed to the OTP step unchanged.
                if (request == null) {
                    onNavigateClose()
                } else {
                    onNavigateToOTP(request)
                }
            }
        }
    }
}

/**
 * Static notice card with no parameters or state: an icon and title in a row, followed by the body
 * text, all taken from resources.
 */
@Composable
fun ChangeMobileNumberNoticeCard() {
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The vertical centring keeps the icon and the title aligned when their heights differ.
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The height is fixed at 30dp and no width is set, so the width follows the drawable.
            // A null contentDescription makes accessibility services treat the image as
            // decorative.
            Image(
                modifier = Modifier.height(30.dp),
                painter = painterResource(R.drawable.cdg_ic_change_number),
                contentDescription = null,
            )
            CdgZigSpacer(Modifier.width(MaterialTheme.getSpacing().itemSpacing))
            Text(
                text = stringResource(R.string.change_number_notice_title),
                style = CdgZigTextStyle.titleLarge.copy(color = CdgZigColor.color10),
            )
        }
        // itemSpacing separates the title row from the body, matching the gap between the icon and
        // the title.
        CdgZigSpacer(Modifier.height(MaterialTheme.getSpacing().itemSpacing))
        Text(
            text = stringResource(R.string.change_number_notice_content),
            style = CdgZigTextStyle.labelMedium.copy(color = CdgZigColor.color16),
        )
    }
}
