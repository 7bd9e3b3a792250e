/*
 * Builds the login screen from a LoginViewState: a heading, a scrolling column with an optional
 * skip button, a picture, the mobile number field and the terms text, and a bottom column with the
 * next button. Each composition formats the stored number for the selected country code and checks
 * it. That one check sets the field's error flag, the next button's enabled state and whether the
 * keyboard action goes on. The view model decides whether skipping is offered, which controls the
 * skip button, the help text and the bottom padding. showNextButton and visibleScreenContent drive
 * the skip button's fade, the picture's size and that padding.
 */
package com.obsatix.comfort.login.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.obsatix.comfort.R
import com.obsatix.comfort.login.LoginAction
import com.obsatix.comfort.login.LoginViewModel
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton
import com.ralrivio.accompanist.designsystem.component.CdgZigMobileTextField
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testId
import com.fullstory.compose.fsMask
import com.fullstory.compose.fsUnmask

import unnamed.CdgZigSkipNowButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.FormattedMobileNumber
import unnamed.LoginLayoutConstraints
import unnamed.LoginViewState
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.obsatix.comfort.core.base.isValidMobileNumber
import unnamed.mobileNumberFormatter

/** Login screen content: title, mobile number entry, terms text and next button. */
@Composable
fun LoginContent(
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel,
    loginViewState: LoginViewState,
    showNextButton: Boolean,
    onCountryCodeClick: () -> Unit,
    onMobileNumberChange: (TextFieldValue) -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermOfUseClick: () -> Unit,
    onNextClick: () -> Unit
) {
    // Remembered so the same requester survives recomposition; it is handed to the mobile field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()

    val selectedCountryCode = loginViewState.selectedCountryCode
    val mobileNumber = loginViewState.mobileNumber
    // Plain local value, re-read from the view state on every composition
    var visibleScreenContent = loginViewState.visibleScreenContent
    // The formatter is chosen by the selected country code, so a country change reformats the same
    // digits on the next composition.
    val mobileNumberStringUtil = mobileNumberFormatter(loginViewState.selectedCountryCode)
    // The returned holder carries the digits as parsed (rawNumber), the display text with its
    // cursor, and the phoneNumber used for validation below.
    val formattedPhoneNumberHolder = mobileNumberStringUtil.format(mobileNumber)
    val context = LocalContext.current
    // Worked out again on every composition from the formatted phone number, the country code and
    // the raw input. The result feeds the error flag, the enabled state of the next button and the
    // keyboard action, so all three always agree.
    val showNextButtonEnabled = isValidMobileNumber(
        context,
        formattedPhoneNumberHolder.phoneNumber,
        selectedCountryCode,
        mobileNumber
    )

    // Built before the check below so the same trimmed text and cursor are shown in the field and,
    // when needed, reported upward.
    val mobileTextFieldValue = buildMobileTextFieldValue(formattedPhoneNumberHolder)
    // When the formatter's raw digits differ from the stored number, the formatted value is
    // reported through the change callback so the view state catches up. Once the stored number
    // equals rawNumber this no longer fires.
    if (formattedPhoneNumberHolder.rawNumber != mobileNumber) {
        onMobileNumberChange(mobileTextFieldValue)
    }

    LaunchedEffect(loginViewState.visibleScreenContent) {
        visibleScreenContent = loginViewState.visibleScreenContent
    }

    // Children are placed by layoutId. The three ids used here must match the names in
    // LoginLayoutConstraints.constraintSet, or the child gets no constraints.
    ConstraintLayout(constraintSet = LoginLayoutConstraints.constraintSet) {
        Text(
            text = stringResource(R.string.landing_label_start),
            modifier = Modifier
                .testId(stringResource(R.string.test_id_lbl_lgs_title))
                .layoutId("loginLandingLabel")
                .fsUnmask(),
            color = ColorPalette.monochromeColorDarkGray,
            style = TypographyTokens.textHeading1
        )

        // A tap anywhere on the scrolling content that no child takes clears focus and hides the
        // soft keyboard. Passing a null indication means no ripple is drawn.
        Column(
            modifier = modifier
                .verticalScroll(scrollState)
                .layoutId("loginScreenContent")
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
        ) {
            // The skip button is only composed when the view model reports that skipping is
            // enabled.
            if (viewModel.isSkipLoginEnabled()) {
                // Fully shown only while the screen content is visible and the next button is not
                // shown. For example, visibleScreenContent = true with showNextButton = false
                // gives 1; either other case gives 0.
                val visibilityStateAlpha = if (!visibleScreenContent || showNextButton) 0F else 1F
                // Animates between 0 and 1 with a default tween, so the button fades rather than
                // popping in or out.
                val animateAlpha by animateFloatAsState(
                    targetValue = visibilityStateAlpha,
                    animationSpec = tween(),
                    label = ""
                )
                // The first argument follows the target alpha, not the animated one, so it
                // switches at once while the fade is still running.
                CdgZigSkipNowButton(
                    visibilityStateAlpha == 1F,
                    Modifier.alpha(animateAlpha)
                ) {
                    viewModel.onAction(
                        LoginAction.SkipLogin
                    )
                }
            }

            // The picture's size depends on showNextButton; see LoginImage.
            LoginImage(
                showNextButton = showNextButton
            )

            // The visible text and cursor come from the formatted value, while edits go straight
            // to onMobileNumberChange as raw TextFieldValues.
            CdgZigMobileTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .fsMask(),
                countryCode = stringResource(
                    R.string.display_country_code,
                    selectedCountryCode
                ),
                mobileNumber = mobileTextFieldValue,
                error = !showNextButtonEnabled && !mobileNumber.isBlank(),
                label = stringResource(R.string.landing_label_your_mobile_number),
                placeholder = stringResource(R.string.landing_hint_mobile_number),
                keyboardActions = KeyboardActions(onAny = {
                    keyboardController?.hide()
                    if (showNextButtonEnabled) {
                        // Any IME action hides the keyboard first, and goes on only when the
                        // number is valid.
                        onNextClick()
                    }
                }),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                onCountryCodeClick = onCountryCodeClick,
                onMobileNumberChange = onMobileNumberChange,
                focusRequester = focusRequester,
                enteredTime = stringResource(R.string.test_id_lbl_enter_mobile),
                countrySelector = stringResource(R.string.test_id_btn_countryCode_selector),
                mobileNumberTestId = stringResource(R.string.test_id_txt_mobile_number)
            )

            // Placed below the mobile field inside the scrolling column, one regular spacing step
            // lower.
            PrivacyPolicyText(
                onPrivacyPolicyClick = onPrivacyPolicyClick,
                onTermOfUseClick = onTermOfUseClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalCdgZigSpacing.current.regular)
            )
        }

        Column(
            modifier = Modifier.layoutId("loginNextButton")
        ) {
            // Padding with skip enabled: 72 dp when content is visible and there is no next
            // button, 84 dp when content is hidden and there is no next button, otherwise 20 dp.
            // With skip disabled it is always 36 dp.
            val targetBottomPadding = if (viewModel.isSkipLoginEnabled()) {
                when {
                    visibleScreenContent && !showNextButton -> 72.dp
                    !visibleScreenContent && !showNextButton -> 84.dp
                    else -> 20.dp
                }
            } else {
                36.dp
            }
            // Padding changes are animated, so the button slides to its new place when the state
            // flips.
            val nextButtonPadding by animateDpAsState(targetValue = targetBottomPadding, label = "")

            if (viewModel.isSkipLoginEnabled()) {
                // The help text is shown under the same condition that makes the skip button fully
                // visible.
                AnimatedVisibility(
                    visible = visibleScreenContent && !showNextButton
                ) {
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.landing_have_trouble),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = LocalCdgZigSpacing.current.regular),
                        color = ColorPalette.monochromeColorDarkGray,
                        style = TypographyTokens.textBody1,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // Clicks go through the same validity check as the keyboard action, so onNextClick
            // never runs for an invalid number even if a click gets through.
            CdgZigButton(
                onClick = {
                    keyboardController?.hide()

                    if (showNextButtonEnabled) {
                        onNextClick()
                    }
                },
                modifier = Modifier
                    .testId(stringResource(R.string.test_id_btn_next))
                    .fillMaxWidth()
                    .padding(bottom = nextButtonPadding),
                enabled = showNextButtonEnabled,
                type = ButtonTypes.LIGHT_BLUE,
                content = {
                    Text(text = stringResource(R.string.landing_btn_next))
                }
            )
        }
    }
}

@Composable
private fun ColumnScope.LoginImage(showNextButton: Boolean) {
    // With the next button shown, the picture shrinks to a fixed 120 dp square centred in the
    // column.
    val modifierImage = if (showNextButton) {
        Modifier
            .align(Alignment.CenterHorizontally)
            .size(120.dp)
    } else {
        // Otherwise it takes a weighted share of the column's height and its full width, and Crop
        // fills that area without distorting it.
        Modifier
            .weight(1F)
            .fillMaxWidth()
    }
    Image(
        painter = painterResource(R.drawable.img_login),
        contentDescription = null,
        modifier = modifierImage,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun PrivacyPolicyText(
    modifier: Modifier,
    onPrivacyPolicyClick: () -> Unit,
    onTermOfUseClick: () -> Unit
) {
    // Four strings make up the sentence in order: lead-in text, terms link, middle text, policy
    // link.
    val infoString = stringResource(R.string.landing_privacy_policy_info)
    val termOfUseString = stringResource(R.string.landing_term_of_use)
    val policyString = stringResource(R.string.landing_privacy_policy)
    val termsOfUse = stringResource(R.string.account_terms_of_use_item)
    // These tags must match the lookups in the click handler below; the annotation values are
    // empty, so only the tag matters.
    val termOfUseTag = "Term Of Use"
    val policyTag = "Policy"
    // Each style range is added before the append that fills it. The ranges hold once all appends
    // are done.
    val annotatedPolicyString = buildAnnotatedString {
        append(termOfUseString)
        addStyle(
            TypographyTokens.textCdgCheckBox
                .toSpanStyle()
                .copy(color = ColorPalette.monochromeColorDarkGray),
            0,
            termOfUseString.length
        )

        // Link ranges include the leading space appended before each part
        val termsStart = termOfUseString.length
        // Worked example: a 10-character lead-in and a 5-character terms text give a link range of
        // 10 to 16. That covers the leading space plus the 5 characters.
        val termsEnd = termsStart + termsOfUse.length
        addStyle(
            TypographyTokens.textCdgCheckBox
                .toSpanStyle()
                .copy(color = Color(0xFF008BF8)),
            termsStart,
            termsEnd + 1
        )
        append(" $termsOfUse")
        addStringAnnotation(
            tag = termOfUseTag,
            annotation = "",
            start = termsStart,
            end = termsEnd + 1
        )

        // The middle text starts where the terms link ends. With a 3-character infoString in the
        // example, infoStart is 16, infoEnd is 19, and the styled range 16 to 20 covers the space
        // and its text.
        val infoStart = termsEnd + 1
        val infoEnd = infoStart + infoString.length
        addStyle(
            TypographyTokens.textCdgCheckBox
                .toSpanStyle()
                .copy(color = ColorPalette.monochromeColorDarkGray),
            infoStart,
            infoEnd + 1
        )
        append(" $infoString")

        // The policy link covers its leading space plus policyString. In the example, a
        // 6-character policy text spans 20 to 27.
        addStyle(
            TypographyTokens.textCdgCheckBox
                .toSpanStyle()
                .copy(color = Color(0xFF008BF8)),
            infoEnd + 1,
            infoEnd + policyString.length + 2
        )
        append(" $policyString")
        addStringAnnotation(
            tag = policyTag,
            annotation = "",
            start = infoEnd + 1,
            end = infoEnd + policyString.length + 2
        )
    }
    // The tapped character offset is checked against each tag in turn. The two link ranges do not
    // overlap, so at most one callback runs per tap, and a tap on plain text runs neither.
    ClickableText(
        text = annotatedPolicyString,
        modifier = modifier.testId(stringResource(R.string.test_id_lbl_login_tnc))
    ) { offset ->
        annotatedPolicyString.getStringAnnotations(
            tag = termOfUseTag,
            start = offset,
            end = offset
        ).firstOrNull()?.let { onTermOfUseClick() }

        annotatedPolicyString.getStringAnnotations(
            tag = policyTag,
            start = offset,
            end = offset
        ).firstOrNull()?.let { onPrivacyPolicyClick() }
    }
}

/** Drops a trailing space left by the formatter and keeps the cursor inside the text. */
private fun buildMobileTextFieldValue(holder: FormattedMobileNumber): TextFieldValue {
    // If the formatter leaves a trailing space, the space is dropped and the cursor is limited to
    // the shortened text. For example, "9123 " with the cursor at 5 becomes "9123"
    // with the cursor at 4.
    val (previousCursorPosition, formattedMobileNumber) = if (holder.formattedNumber.endsWith(" ")) {
        minOf(holder.cursorPosition, holder.formattedNumber.length - 1) to holder.formattedNumber.dropLast(1)
    } else {
        holder.cursorPosition to holder.formattedNumber
    }

    // The selection is collapsed to a single cursor position with no range selected.
    return TextFieldValue(
        text = formattedMobileNumber,
        selection = TextRange(previousCursorPosition)
    )
}
