/*
 * Renders a mobile-number input: a tappable country-code box with a dropdown icon beside a
 * single-line number field, with an optional label above and an optional message below. The main
 * composable keeps a local focus flag and derives one colour set from the enabled, focused and
 * error states through textFieldColors. It passes that same set to both boxes, so their borders
 * and backgrounds change together. Focus events travel up from the inner BasicTextField through
 * MobileNumberTextField to update that flag before reaching the caller's callback. The caller owns
 * the country code and the number text, and learns of changes only through onCountryCodeClick and
 * onNumberChange.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Main variant, taking an AnnotatedString label. The caller must feed each TextFieldValue from
 * onNumberChange back in as mobileNumber, or the typed text will not appear. Passing a shared
 * requester lets outside code move focus into the number field.
 */
@Composable
fun CdgZigMobileTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    clickable: Boolean = true,
    isError: Boolean = false,
    countryCode: String,
    mobileNumber: TextFieldValue,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    message: String? = null,
    requester: FocusRequester = remember { FocusRequester() },
    onCountryCodeClick: () -> Unit,
    onNumberChange: (TextFieldValue) -> Unit,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    labelTag: String? = null,
    containerTag: String? = null,
    numberTag: String? = null,
    messageTag: String? = null
) {
    // Starts false and changes only through the text field's focus callback. Each change causes a
    // recomposition that recomputes the colours.
    var isFocused by remember { mutableStateOf(false) }
    // Error is checked before focus, so a focused field with isError true still gets the error
    // border (color20), not the focus border (color02).
    val colors = textFieldColors(enabled, isFocused, isError)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        label?.let {
            // A null or blank label renders nothing, not even the bottom padding. For example, "
            // " produces no Text at all.
            if (label.isNotBlank()) Text(
                text = label,
                modifier = Modifier.testIdTag(labelTag ?: "").padding(bottom = LocalSpacing.current.extraSmall),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.labelMedium,
            )
        }

        Row {
            // Remembered so the clickable keeps the same interaction source across recompositions.
            // With indication = null, taps on the country-code box show no ripple.
            val interactionsSource = remember { MutableInteractionSource() }
            // The modifier chain is built first and handed in through let, so AreaCode's
            // horizontal padding is appended after the border and background. The padding
            // therefore sits inside the bordered box.
            Modifier
                .testIdTag(containerTag ?: "")
                .applyBorderStyle(LocalCorner.current.small, colors)
                .clickable(interactionSource = interactionsSource, indication = null, enabled = enabled && clickable, onClick = { onCountryCodeClick() })
                .let {
                    AreaCode(
                        modifier = it.padding(horizontal = LocalCorner.current.medium),
                        countryCode = countryCode,
                        colors = colors
                    )
                }
            Spacer(modifier = Modifier.width(LocalSpacing.current.extraSmall))
            // weight(1f) gives the number box all width left over after the country-code box and
            // spacer.
            MobileNumberTextField(
                modifier = Modifier
                    .weight(1f)
                    // Tapping the field area moves focus into the text field
                    .clickableNoEffect(clickable) {
                        // Focus is requested only while the field is unfocused, so tapping the
                        // padding or trailing area of an already focused field does nothing extra.
                        if (!isFocused) {
                            requester.requestFocus()
                        }
                    }
                    .applyBorderStyle(LocalCorner.current.small, colors)
                    .padding(start = LocalSpacing.current.medium, end = LocalSpacing.current.small),
                placeholder = placeholder,
                mobileNumber = mobileNumber,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                colors = colors,
                requester = requester,
                onFocusChanged = {
                    isFocused = it
                    onFocusChanged?.invoke(it)
                },
                enabled = enabled,
                onValueChange = onNumberChange,
                testTag = numberTag,
                trailingContent = trailingContent
            )
        }
        message?.let {
            // Same blank rule as the label. The colour comes from messageColor, so the message
            // turns red on error or takes the focus colour while focused.
            if (message.isNotBlank()) {
                Text(
                    text = message,
                    color = colors.messageColor,
                    modifier = Modifier.testIdTag(messageTag ?: "").padding(top = LocalSpacing.current.extraSmall),
                    style = CdgZigTextStyle.labelMedium,
                )
            }
        }
    }
}

/**
 * Convenience overload for a plain String label. It only wraps the label in an AnnotatedString and
 * delegates, so a blank string still renders no label.
 */
@Composable
fun CdgZigMobileTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    clickable: Boolean = true,
    isError: Boolean = false,
    countryCode: String,
    mobileNumber: TextFieldValue,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: String? = null,
    label: String,
    message: String? = null,
    requester: FocusRequester = remember { FocusRequester() },
    onCountryCodeClick: () -> Unit,
    onNumberChange: (TextFieldValue) -> Unit,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    labelTag: String? = null,
    containerTag: String? = null,
    numberTag: String? = null,
    messageTag: String? = null
) {
    CdgZigMobileTextField(
        modifier = modifier,
        enabled = enabled,
        clickable = clickable,
        isError = isError,
        countryCode = countryCode,
        mobileNumber = mobileNumber,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        placeholder = placeholder,
        label = AnnotatedString(label),
        message = message,
        requester = requester,
        onCountryCodeClick = onCountryCodeClick,
        onNumberChange = onNumberChange,
        onFocusChanged = onFocusChanged,
        trailingContent = trailingContent,
        labelTag = labelTag,
        containerTag = containerTag,
        numberTag = numberTag,
        messageTag = messageTag
    )
}

/**
 * Draws the country code followed by a dropdown icon. The text uses contentColor, and the icon
 * tint follows the same error-then-focus order as the border.
 */
@Composable
private fun AreaCode(
    modifier: Modifier = Modifier,
    countryCode: String,
    colors: CdgZigMobileTextFieldColors
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = countryCode,
            color = colors.contentColor,
            style = CdgZigTextStyle.bodyMedium,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.small))

        Icon(
            painter = painterResource(id = R.drawable.ic_dropdown),
            contentDescription = null,
            tint = colors.dropdownIconColor
        )
    }
}

/**
 * Lays out the editable number with an overlaid placeholder and optional trailing content. Focus
 * changes are reported upward through onFocusChanged.
 */
@Composable
private fun MobileNumberTextField(
    modifier: Modifier,
    placeholder: String?,
    mobileNumber: TextFieldValue,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    colors: CdgZigMobileTextFieldColors,
    requester: FocusRequester,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    enabled: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    testTag: String? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder is drawn in the same Box, underneath the text field, only while the
            // text is empty and the placeholder is not blank. For example, "Mobile number" shows
            // for text "" and disappears once "9" is typed.
            if (!placeholder.isNullOrBlank() && mobileNumber.text.isEmpty()) {
                Text(
                    text = placeholder,
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = CdgZigTextStyle.bodyMedium.copy(color = colors.holderColor)
                )
            }

            // fillMaxWidth makes the text field cover the Box, so taps on the placeholder reach
            // the field. focusRequester links it to the requester that the outer click handler
            // uses.
            BasicTextField(
                value = mobileNumber,
                onValueChange = onValueChange,
                modifier = Modifier
                    .testIdTag(testTag ?: "")
                    .fillMaxWidth()
                    .focusRequester(requester)
                    .onFocusChanged { onFocusChanged?.invoke(it.isFocused) },
                enabled = enabled,
                textStyle = CdgZigTextStyle.bodyMedium.copy(color = colors.contentColor),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                cursorBrush = SolidColor(CdgZigColor.color02)
            )
        }
        // Placed after the weighted Box, so the trailing content keeps its own width at the end of
        // the row.
        if (trailingContent != null) {
            trailingContent()
        }
    }
}

/**
 * Picks colours with the precedence error, then focused, then the enabled state. For example,
 * disabled, unfocused and not in error gives container color12, content color15, icon color13,
 * border color15 and message color14. Error still wins when disabled, giving a color20 border.
 */
private fun textFieldColors(
    enable: Boolean,
    focused: Boolean,
    error: Boolean
): CdgZigMobileTextFieldColors {
    val containerColor = if (enable) CdgZigColor.color17 else CdgZigColor.color12
    val contentColor = if (enable) CdgZigColor.color10 else CdgZigColor.color15
    val labelColor = CdgZigColor.color10
    val holderColor = CdgZigColor.color14
    val iconColor = when {
        error -> CdgZigColor.color20
        focused -> CdgZigColor.color02
        else -> CdgZigColor.color13
    }
    val borderColor = when {
        error -> CdgZigColor.color20
        focused -> CdgZigColor.color02
        else -> CdgZigColor.color15
    }
    val messageColor = when {
        error -> CdgZigColor.color20
        focused -> CdgZigColor.color02
        // The message alone has a separate enabled step: an enabled, unfocused field without an
        // error uses color10, while a disabled one uses color14.
        enable -> CdgZigColor.color10
        else -> CdgZigColor.color14
    }

    return CdgZigMobileTextFieldColors(
        containerColor = containerColor,
        contentColor = contentColor,
        labelColor = labelColor,
        holderColor = holderColor,
        dropdownIconColor = iconColor,
        borderColor = borderColor,
        messageColor = messageColor,
    )
}

/**
 * Shared by both boxes so they match in shape, fill, stroke and minimum height. The same
 * RoundedCornerShape is used for the background and the stroke, so the fill and the border share
 * their corners.
 */
private fun Modifier.applyBorderStyle(
    corner: Dp,
    colors: CdgZigMobileTextFieldColors,
): Modifier {
    val shape = RoundedCornerShape(corner)
    return this
        .background(
            colors.containerColor,
            shape
        )
        .lightStroke(
            shape, colors.borderColor
        )
        .defaultMinSize(minHeight = 44.dp)
}
