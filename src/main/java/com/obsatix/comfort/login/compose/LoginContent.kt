/*
 * Renders the mobile-number login screen: a toolbar, headings, a phone field with a country code,
 * privacy and terms links, and a WhatsApp and/or SMS button depending on which OTP channels the
 * login state offers. The number held in LoginState is formatted through the country's mask. That
 * mask result drives both the text shown in the field and the validity check that enables the
 * buttons and raises the field error. Edits leave through onValueChange, and only the caret
 * selection is kept locally. The two private click helpers hide the keyboard and report the chosen
 * OTPSource only when the number is valid.
 */
package com.obsatix.comfort.login.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.core.base.isValidMobileNumber
import com.obsatix.comfort.core.base.maskForCountry
import com.obsatix.comfort.landing.PrivacyPolicyText
import com.obsatix.comfort.login.LoginState
import com.obsatix.comfort.onboarding.common.OnboardingToolbar
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.CdgZigMobileTextField
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.VerticalSpace12
import com.ralrivio.core.compose.VerticalSpace8
import com.ralrivio.core.compose.buildRequiredString
import com.ralrivio.core.compose.horizontalScreenPadding
import com.ralrivio.core.compose.theme.CdgTextSecondary as cdgTextSecondary
import com.ralrivio.core.domain.OTPSource
import com.fullstory.compose.fsMask
import com.fullstory.compose.fsUnmask

/**
 * The displayed text is rebuilt from loginState, so the caller must feed values from onValueChange
 * back into loginState for typing to appear. Focus, caret and the clear action are the only state
 * kept here.
 */
@SuppressLint("RestrictedApi")
@Composable
fun LoginContent(
    modifier: Modifier = Modifier,
    loginState: LoginState,
    loading: Boolean = false,
    isKeyboardVisible: Boolean = false,
    onOpenSelectCountry: () -> Unit = {},
    onBack: () -> Unit = {},
    onFieldAction: () -> Unit = {},
    onValueChange: (TextFieldValue) -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onOtpSourceSelected: (OTPSource) -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same instance is both attached to the phone field and used by the one-time
    // focus request below.
    val focusRequester = remember { FocusRequester() }
    val localKeyboard = LocalSoftwareKeyboardController.current
    // Passed to isValidMobileNumber, which needs a Context.
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    val countryCode = loginState.countryCode
    val mobileNumber = loginState.mobileNumber
    // Formatting reruns only when the country code or the raw number changes. Ordinary
    // recompositions reuse the cached mask result.
    val maskFilteredResult = remember(countryCode, mobileNumber) {
        maskForCountry(countryCode).format(mobileNumber)
    }
    // Validity is computed from the filled mask together with the raw code and number. The one
    // boolean gates both buttons, the error flag and the error message.
    val numberMatchFollowingCC = remember(countryCode, mobileNumber, maskFilteredResult) {
        isValidMobileNumber(context, maskFilteredResult.maskFilled, countryCode, mobileNumber)
    }
    // Null until the first edit. It then holds the selection from the user's latest change, so the
    // caret is restored onto the reformatted text.
    var selectionRange by remember {
        mutableStateOf<TextRange?>(null)
    }
    // Keyed on the mask result and the selection, so any new formatting or caret change discards
    // the local value and rebuilds it. Direct writes, such as the clear icon's, last only until
    // one of those keys changes.
    var textFieldValue by remember(maskFilteredResult, selectionRange) {
        mutableStateOf(
            maskFilteredResult.toTextFieldValue(selectionRange)
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnboardingToolbar(
            modifier = Modifier.fillMaxWidth(),
            onClick = onBack
        )
        VerticalSpace12()
        Column(
            modifier = modifier.fillMaxSize().horizontalScreenPadding,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_lgs_title)).fsUnmask(),
                text = stringResource(id = R.string.landing_welcome_label),
                style = CdgZigTextStyle.headlineSmall,
                color = CdgZigColor.color10
            )
            VerticalSpace8()
            Text(
                text = stringResource(id = R.string.landing_login_create_account),
                style = CdgZigTextStyle.labelMedium,
                color = cdgTextSecondary
            )
            // The error state and message appear only for a non-blank invalid number. An empty
            // field shows no error even though both buttons stay disabled.
            CdgZigMobileTextField(
                mobileNumber = textFieldValue,
                label = buildRequiredString(stringResource(id = R.string.mobile_number_title)),
                countryCode = stringResource(id = R.string.display_country_code, countryCode),
                placeholder = stringResource(id = R.string.landing_hint_mobile_number),
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp).fsMask(),
                requester = focusRequester,
                onCountryCodeClick = onOpenSelectCountry,
                trailingContent = {
                    if (textFieldValue.text.isNotEmpty()) {
                        // Shown only while the field has text, so it disappears once the local
                        // value is cleared.
                        Icon(
                            modifier = Modifier
                                .padding(6.dp)
                                .size(20.dp)
                                .clickable {
                                    // The local value is emptied immediately so the field and icon
                                    // update at once. The same empty value is then sent up, so
                                    // loginState and the mask result follow.
                                    textFieldValue = TextFieldValue("")
                                    onValueChange.invoke(textFieldValue)
                                },
                            painter = painterResource(id = R.drawable.ic_clear),
                            contentDescription = "Clear",
                            tint = CdgZigColor.color15,
                        )
                    }
                },
                keyboardActions = KeyboardActions(onAny = {
                    localKeyboard?.hide()
                    onFieldAction()
                }),
                onNumberChange = {
                    selectionRange = it.selection
                    onValueChange.invoke(it)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                ),
                isError = !numberMatchFollowingCC && mobileNumber.isNotBlank(),
                message = stringResource(id = R.string.test_id_lbl_enter_mobile).takeIf { !numberMatchFollowingCC && mobileNumber.isNotBlank() },
                containerTag = stringResource(id = R.string.test_id_btn_countryCode_selector),
                numberTag = stringResource(id = R.string.test_id_txt_mobile_number)
            )
            // The Unit key makes this run once when the content first enters composition.
            // Recompositions, for example on every keystroke, do not pull focus back to the field.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            PrivacyPolicyText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = localSpacing.current.extraSmall),
                onPrivacyPolicyClick = onPrivacyClick,
                onTermOfUseClick = onTermsClick
            )
            // Each present button gets weight 1f, so two buttons split the row equally and a
            // single button fills it.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Brings the state's channel checks into scope. Each button is emitted only when
                // its channel is available, so the row can be empty.
                with(loginState) {
                    if (hasWhatsAppOtpChannel()) {
                        // The validity flag is passed both as the enabled state and to the click
                        // helper, which checks it again before reporting a source.
                        filledButtonByType(
                            modifier = Modifier.weight(1f),
                            onClick = { onWhatsAppClick(localKeyboard, numberMatchFollowingCC, onOtpSourceSelected) },
                            enabled = numberMatchFollowingCC,
                            buttonType = ButtonTypes.SECONDARY_BLUE,
                            text = {
                            Text(
                                text = stringResource(R.string.whatsapp),
                            )
                        })
                    }
                    // Carries the next-button test tag, unlike the WhatsApp button, and uses the
                    // light-blue style.
                    if (hasSmsOtpChannel()) {
                        filledButtonByType(
                            modifier = Modifier
                                .testIdTag(stringResource(id = R.string.test_id_btn_next))
                                .weight(1f),
                            onClick = { onSmsClick(localKeyboard, numberMatchFollowingCC, onOtpSourceSelected) },
                            enabled = numberMatchFollowingCC,
                            buttonType = ButtonTypes.LIGHT_BLUE,
                            text = {
                            Text(
                                text = stringResource(id = R.string.sms),
                            )
                        })
                    }
                }

            }
            // An Unspecified tint draws the drawable in its own colours instead of tinting it.
            Icon(
                painter = painterResource(id = R.drawable.ic_by_ralrivio),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .height(18.dp)
                    .align(Alignment.CenterHorizontally),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Hides the keyboard on every tap, whether or not the number is valid. WHATSAPP is reported only
 * when enabled is true, so a tap on an invalid number just dismisses the keyboard.
 */
private fun onWhatsAppClick(
    localKeyboard: SoftwareKeyboardController?,
    enabled: Boolean,
    onOtpSourceSelected: (OTPSource) -> Unit
) {
    localKeyboard?.hide()
    if (enabled) {
        onOtpSourceSelected.invoke(OTPSource.WHATSAPP)
    }
}

/**
 * Mirrors the WhatsApp helper but reports SMS: the keyboard is always hidden, and the callback
 * fires only for a valid number.
 */
private fun onSmsClick(
    localKeyboard: SoftwareKeyboardController?,
    enabled: Boolean,
    onOtpSourceSelected: (OTPSource) -> Unit
) {
    localKeyboard?.hide()
    if (enabled) {
        onOtpSourceSelected.invoke(OTPSource.SMS)
    }
}
