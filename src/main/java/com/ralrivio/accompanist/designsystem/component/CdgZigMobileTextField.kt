/*
 * Draws a phone-number input: an optional label, a row with a tappable country-code box and a
 * weighted number field, and optional supporting text below. The public overload that takes an
 * AnnotatedString label does all the layout work, and the String-label overload forwards to it.
 * Focus is tracked inside the composable and fed into textFieldColors on each recomposition, so
 * both boxes change colour together when the number field gains or loses focus. The country code
 * is display-only here; a tap on it is only reported through onCountryCodeClick.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.cdg_comfortconnect.R
import unnamed.shapeBorder

/**
 * Note that the focused parameter does not set focus or colours; it only enables tap-to-focus on
 * the number box, while colours follow the field's real focus. The default FocusRequester is
 * remembered per call site, and a caller can pass its own to move focus into the number field from
 * outside.
 */
@Composable
fun CdgZigMobileTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    focused: Boolean = true,
    error: Boolean = false,
    countryCode: String,
    mobileNumber: TextFieldValue,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    supportingText: String? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onCountryCodeClick: () -> Unit,
    onNumberChange: (TextFieldValue) -> Unit,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    labelTag: String? = null,
    countryCodeTag: String? = null,
    mobileNumberTag: String? = null,
    supportingTextTag: String? = null,
) {
    // Starts false and is updated only by the number field's focus callback, so colours show the
    // unfocused state until the field first reports focus.
    val isFocused = remember { mutableStateOf(false) }
    val colors = textFieldColors(
        enable = enabled,
        focused = isFocused.value,
        error = error,
    )

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // AnnotatedString is a CharSequence, so a label made only of whitespace is hidden just
        // like a null one.
        if (!label.isNullOrBlank()) {
            Text(
                text = label,
                style = CdgZigTextStyle.titleSmall,
                color = CdgZigColor.color10,
                modifier = Modifier
                    .testIdTag(labelTag ?: "")
                    .padding(bottom = LocalSpacing.current.small)
            )
        }
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // Modifier order matters: the background and border are applied first, the click area
            // next and the padding last, so the padding sits inside the coloured shape and the
            // whole shape is tappable. Clicks are ignored when enabled is false, and no ripple is
            // drawn.
            AreaCode(
                modifier = Modifier
                    .testIdTag(countryCodeTag ?: "")
                    .applyCornerBackground(
                        cornerSize = LocalCorner.current.fieldRadius,
                        colors = colors,
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = enabled,
                        onClick = { onCountryCodeClick() },
                    )
                    .padding(horizontal = LocalCorner.current.innerRadius),
                countryCode = countryCode,
                colors = colors,
            )
            Spacer(modifier = Modifier.width(LocalSpacing.current.small))
            // weight(1f) lets the number box take all the row width left after the country code
            // and the spacer.
            MobileNumberTextField(
                modifier = Modifier
                    .weight(1f)
                    // Tapping the field area requests focus unless the input already has it
                    .clickableNoEffect(
                        enabled = focused,
                        onClick = {
                            if (!isFocused.value) {
                                // Skipped when the field is already focused, so repeated taps do
                                // not request focus again.
                                focusRequester.requestFocus()
                            }
                        },
                    )
                    .applyCornerBackground(
                        cornerSize = LocalCorner.current.fieldRadius,
                        colors = colors,
                    )
                    .padding(
                        start = LocalSpacing.current.medium,
                        end = LocalSpacing.current.extraSmall,
                    ),
                placeholder = placeholder,
                mobileNumber = mobileNumber,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                colors = colors,
                focusRequester = focusRequester,
                onFocusChanged = { focus ->
                    isFocused.value = focus
                    onFocusChanged?.invoke(focus)
                },
                enabled = enabled,
                onNumberChange = onNumberChange,
                testTag = mobileNumberTag,
                trailingIcon = trailingIcon,
            )
        }
        // Blank supporting text is hidden, so a caller can pass an empty or whitespace string to
        // clear the message without the row keeping its top padding.
        if (!supportingText.isNullOrBlank()) {
            Text(
                text = supportingText,
                style = CdgZigTextStyle.titleSmall,
                color = colors.supportingTextColor,
                modifier = Modifier
                    .testIdTag(supportingTextTag ?: "")
                    .padding(
                        top = LocalSpacing.current.small
                    )
            )
        }
    }
}

/**
 * Wraps the plain String label in an AnnotatedString and passes every other argument through
 * unchanged. Unlike the other overload, a label must always be given here, but a blank one is
 * still hidden.
 */
@Composable
fun CdgZigMobileTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    focused: Boolean = true,
    error: Boolean = false,
    countryCode: String,
    mobileNumber: TextFieldValue,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: String? = null,
    label: String,
    supportingText: String? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onCountryCodeClick: () -> Unit,
    onNumberChange: (TextFieldValue) -> Unit,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    labelTag: String? = null,
    countryCodeTag: String? = null,
    mobileNumberTag: String? = null,
    supportingTextTag: String? = null,
) {
    CdgZigMobileTextField(
        modifier = modifier,
        enabled = enabled,
        focused = focused,
        error = error,
        countryCode = countryCode,
        mobileNumber = mobileNumber,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        placeholder = placeholder,
        label = AnnotatedString(label),
        supportingText = supportingText,
        focusRequester = focusRequester,
        onCountryCodeClick = onCountryCodeClick,
        onNumberChange = onNumberChange,
        onFocusChanged = onFocusChanged,
        trailingIcon = trailingIcon,
        labelTag = labelTag,
        countryCodeTag = countryCodeTag,
        mobileNumberTag = mobileNumberTag,
        supportingTextTag = supportingTextTag,
    )
}

/**
 * Holds the placeholder, the editable text and the optional trailing icon in one row. The Box gets
 * weight 1 so the icon keeps its own width at the end of the row.
 */
@Composable
private fun MobileNumberTextField(
    modifier: Modifier,
    placeholder: String?,
    mobileNumber: TextFieldValue,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    colors: CdgZigTextFieldColors,
    focusRequester: FocusRequester,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    enabled: Boolean,
    onNumberChange: (TextFieldValue) -> Unit,
    testTag: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder shows only while the text is empty. For example, typing one digit
            // hides it, and deleting that digit shows it again. Because it is drawn before the
            // BasicTextField in the same Box, the field sits on top of it.
            if (!placeholder.isNullOrBlank() && mobileNumber.text.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = CdgZigTextStyle.titleMedium.copy(
                        color = colors.placeholderColor,
                    ),
                )
            }
            // The shared focusRequester is attached here, so both the tap handler in the parent
            // and any caller holding the requester move focus into this field. hasFocus also
            // counts focus held by a child.
            BasicTextField(
                modifier = Modifier
                    .testIdTag(testTag ?: "")
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { onFocusChanged?.invoke(it.hasFocus) },
                value = mobileNumber,
                onValueChange = onNumberChange,
                textStyle = CdgZigTextStyle.titleMedium.copy(
                    color = colors.textColor,
                ),
                singleLine = true,
                enabled = enabled,
                keyboardActions = keyboardActions,
                keyboardOptions = keyboardOptions,
                cursorBrush = SolidColor(CdgZigColor.color02),
            )
        }
        trailingIcon?.invoke()
    }
}

/**
 * Shows the country code followed by a chevron. It has no click handling of its own; the caller's
 * modifier supplies the click, background and padding.
 */
@Composable
private fun AreaCode(
    modifier: Modifier = Modifier,
    countryCode: String,
    colors: CdgZigTextFieldColors,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = countryCode,
            modifier = Modifier,
            style = CdgZigTextStyle.titleMedium,
            color = colors.textColor,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(LocalSpacing.current.extraSmall))
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            modifier = Modifier,
            tint = colors.trailingIconColor,
            contentDescription = null,
        )
    }
}

/**
 * The arguments are positional, so their order must match the constructor of
 * CdgZigTextFieldColors. The last three slots use the same precedence: error beats focus, and
 * focus beats the default. For example, with error and focus both true, each of them gets color20.
 * With enable false and neither error nor focus, the last slot gets color12 and the two before it
 * get color13 and color17.
 */
private fun textFieldColors(
    enable: Boolean,
    focused: Boolean,
    error: Boolean,
): CdgZigTextFieldColors = CdgZigTextFieldColors(
    if (enable) CdgZigColor.color10 else CdgZigColor.color17,
    CdgZigColor.color12,
    CdgZigColor.color10,
    if (enable) CdgZigColor.color10 else CdgZigColor.color15,
    when {
        error -> CdgZigColor.color20
        focused -> CdgZigColor.color02
        else -> CdgZigColor.color13
    },
    when {
        error -> CdgZigColor.color20
        focused -> CdgZigColor.color02
        else -> CdgZigColor.color17
    },
    when {
        error -> CdgZigColor.color20
        focused -> CdgZigColor.color02
        else -> if (enable) CdgZigColor.color10 else CdgZigColor.color12
    },
)

/**
 * The background and the border use one shared RoundedCornerShape, so the fill and the outline
 * follow the same corners.
 */
private fun Modifier.applyCornerBackground(
    cornerSize: Dp,
    colors: CdgZigTextFieldColors,
): Modifier {
    val cornerRadius = RoundedCornerShape(cornerSize)
    // defaultMinSize comes last, so a box whose content is shorter than 44 dp is still drawn at 44
    // dp high, while taller content can grow it.
    return background(
        color = colors.backgroundColor,
        shape = cornerRadius
    )
        .shapeBorder(cornerRadius, colors.borderColor)
        .defaultMinSize(minHeight = 44.dp)
}
