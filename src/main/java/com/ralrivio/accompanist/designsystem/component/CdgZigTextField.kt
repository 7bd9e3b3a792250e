package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * [value]: Value of field
 * [enabled]: Field is enabled or read only
 * [editable]: Field is editable or not. If not, onValueChange will not be triggered. Default one is true
 * [isError]: Field is in error or not
 * [isActive]: Field is active or not
 * [showMessageIcon]: Should display message icon or not
 * [keyboardOptions]: Keyboard options
 * [keyboardActions]: Keyboard actions
 * [requester]: Focusing managed by this focus requester
 * [transformation]: Value transformation
 * [onFocusChange]: Callback will be invoked when focus changed
 * [onValueChange]: Callback will be invoked when value changed
 * [placeholder]: Value will displayed when value is empty
 * [label]: Label of the field
 * [message]: Message will be invoked to display under the field
 * [leadingIcon]: icon will be display at start of the field
 * [trailingIcon]: icon will be display at end of the field
 * [onClick]: callback when cdgTextField clicked, only work when editable is false. Also, no ripple will be display if onClick is null
 * [labelTestTag]: testing tag of label
 * [valueTestTag]: testing tag of value
 * [iconTestTag]: testing tag of message icon
 * [messageTestTag]: testing tag of message text
 * */
@Composable
fun CdgZigTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    message: String? = null,
    enabled: Boolean = true,
    editable: Boolean = true,
    isError: Boolean = false,
    isActive: Boolean = false,
    showMessageIcon: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    requester: FocusRequester = remember { FocusRequester() },
    transformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onValueChange: ((value: String) -> Unit)? = null,
    onFocusChange: ((hasFocus: Boolean) -> Unit)? = null,
    labelTestTag: String? = null,
    valueTestTag: String? = null,
    iconTestTag: String? = null,
    messageTestTag: String? = null,
) {
    // This holds whether the inner text field has focus. It picks the colors and decides whether a
    // tap on the row should request focus. It only changes in the editable branch.
    val focused: MutableState<Boolean> = remember { mutableStateOf(value = false) }

    // The colors are rebuilt on every recomposition from enabled, focus, error and active, so a
    // change in any of them restyles the field.
    val style: CdgZigTextFieldColors =
        CdgZigTextFieldColors.defaultColors(
            enable = enabled,
            focus = focused.value,
            error = isError,
            success = isActive,
        )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null or blank label, such as "" or "  ", draws nothing, so no space is reserved above
        // the field.
        label?.let {
            if (it.isNotBlank()) {
                Text(
                    modifier =
                        Modifier
                            .testIdTag(labelTestTag.orEmpty())
                            .padding(
                                bottom = LocalSpacing.current.extraSmall,
                            ),
                    text = label,
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.labelMedium,
                )
            }
        }

        val shape = RoundedCornerShape(LocalCorner.current.small)
        val minHeight = 44.dp

        // When editable, tapping anywhere in the row moves focus into the inner field, with no
        // ripple. Focus is only requested when the field is not already focused. On this path
        // onClick is never called. When not editable, the ripple and onClick are active only if
        // onClick is non-null and the field is enabled.
        val finalModifier: Modifier = run {
            if (editable) {
                return@run Modifier.clickableNoEffect {
                    if (!focused.value) {
                        requester.requestFocus()
                    }
                }
            }
            // The clip comes before the ripple so the ripple stays inside the rounded shape.
            Modifier.clip(shape)
                .clickableWithBlueRippleEffect(enabled = onClick != null && enabled, onClick = { onClick?.invoke() })
        }

        // Order matters here. The click handler is applied before the background and the padding,
        // so the whole row, padding included, reacts to taps. The min height of 44.dp is applied
        // after the horizontal padding, and there is no vertical padding, so the row is at least
        // 44.dp tall.
        val rowModifier: Modifier =
            Modifier
                .then(finalModifier)
                .background(color = style.containerColor, shape = shape)
                .lightStroke(shape = shape, color = style.borderColor)
                .padding(horizontal = LocalSpacing.current.small)
                .defaultMinSize(minHeight = minHeight)

        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon?.invoke()

            if (editable) {
                // A null onValueChange becomes a no-op. BasicTextField is controlled by value, so
                // typed input is dropped until the caller passes a new value. The focused state is
                // updated before onFocusChange runs, so the colors follow the focus even if the
                // callback is null.
                InputContent(
                    modifier =
                        Modifier
                            .weight(weight = 1f)
                            .padding(
                                start = LocalSpacing.current.small,
                            ),
                    enabled = enabled,
                    placeholder = placeholder,
                    value = value,
                    colors = style,
                    onFocusChanged = { hasFocus: Boolean ->
                        focused.value = hasFocus
                        onFocusChange?.invoke(hasFocus)
                    },
                    requester = requester,
                    options = keyboardOptions,
                    actions = keyboardActions,
                    transformation = transformation,
                    onValueChange = onValueChange ?: {},
                    testTag = valueTestTag,
                )
            } else {
                // The read-only text gets the same weight and start padding as the editable field,
                // so both line up the same way between the leading and trailing icons.
                ReadOnlyEditText(
                    modifier =
                        Modifier
                            .weight(weight = 1f)
                            .padding(
                                start = LocalSpacing.current.small,
                            ),
                    placeholder = placeholder,
                    value = value,
                    colors = style,
                    testTag = valueTestTag,
                )
            }

            trailingIcon?.invoke()
        }

        // A null or blank message hides the whole message row, including the icon, even when
        // showMessageIcon is true.
        message?.let {
            if (it.isNotBlank()) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (showMessageIcon) {
                        Icon(
                            modifier =
                                Modifier
                                    .testIdTag(iconTestTag.orEmpty())
                                    .padding(top = 5.dp, end = 5.dp)
                                    .size(size = 14.dp),
                            painter = painterResource(id = R.drawable.ic_message),
                            contentDescription = null,
                            tint = style.messageColor,
                        )
                    }
                    Text(
                        modifier =
                            Modifier
                                .testIdTag(messageTestTag.orEmpty())
                                .padding(top = LocalSpacing.current.extraSmall),
                        text = message,
                        color = style.messageColor,
                        style = CdgZigTextStyle.labelMedium,
                    )
                }
            }
        }
    }
}

/**
 * [value]: Value of field
 * [enabled]: Field is enabled or read only
 * [editable]: Field is editable or not. If not, onValueChange will not be triggered. Default one is true
 * [isError]: Field is in error or not
 * [isActive]: Field is active or not
 * [showMessageIcon]: Should display message icon or not
 * [keyboardOptions]: Keyboard options
 * [keyboardActions]: Keyboard actions
 * [requester]: Focusing managed by this focus requester
 * [transformation]: Value transformation
 * [onFocusChange]: Callback will be invoked when focus changed
 * [onValueChange]: Callback will be invoked when value changed
 * [placeholder]: Value will displayed when value is empty
 * [label]: Label of the field
 * [message]: Message will be invoked to display under the field
 * [leadingIcon]: icon will be display at start of the field
 * [trailingIcon]: icon will be display at end of the field
 * [onClick]: callback when cdgTextField clicked, only work when editable is false. Also, no ripple will be display if onClick is null
 * [labelTestTag]: testing tag of label
 * [valueTestTag]: testing tag of value
 * [iconTestTag]: testing tag of message icon
 * [messageTestTag]: testing tag of message text
 * */
@Composable
fun CdgZigTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: String,
    message: String? = null,
    enabled: Boolean = true,
    editable: Boolean = true,
    isError: Boolean = false,
    isActive: Boolean = false,
    showMessageIcon: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    requester: FocusRequester = remember { FocusRequester() },
    transformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onValueChange: ((value: String) -> Unit)? = null,
    onFocusChange: ((hasFocus: Boolean) -> Unit)? = null,
    labelTestTag: String? = null,
    valueTestTag: String? = null,
    iconTestTag: String? = null,
    messageTestTag: String? = null,
) {
    // This overload wraps the plain label in an AnnotatedString. An empty label is still hidden by
    // the blank check in the main overload.
    CdgZigTextField(
        modifier = modifier,
        value = value,
        placeholder = placeholder,
        label = AnnotatedString(label),
        message = message,
        enabled = enabled,
        editable = editable,
        isError = isError,
        isActive = isActive,
        showMessageIcon = showMessageIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        requester = requester,
        transformation = transformation,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
        onValueChange = onValueChange,
        onFocusChange = onFocusChange,
        labelTestTag = labelTestTag,
        valueTestTag = valueTestTag,
        iconTestTag = iconTestTag,
        messageTestTag = messageTestTag,
    )
}

/**
 * This is the editable body. It is a BasicTextField bound to requester, with an optional
 * placeholder behind it. Every focus change is reported through onFocusChanged.
 */
@Composable
private fun InputContent(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    placeholder: String?,
    value: String,
    colors: CdgZigTextFieldColors,
    options: KeyboardOptions,
    actions: KeyboardActions,
    requester: FocusRequester,
    transformation: VisualTransformation,
    onFocusChanged: (hasFocus: Boolean) -> Unit,
    testTag: String? = null,
    onValueChange: (value: String) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The placeholder shows only when the value is empty (not merely blank) and the
        // placeholder has visible text. It is drawn first in the Box, so the text field and its
        // cursor sit on top of it. The check uses the raw value, not the transformed one.
        if (placeholder?.isNotBlank() == true && value.isEmpty()) {
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterStart),
                text = placeholder,
                style = CdgZigTextStyle.bodyMedium.copy(color = colors.holderColor),
            )
        }

        // The field is single-line, so the keyboard's enter key goes to keyboardActions instead of
        // adding a newline.
        BasicTextField(
            modifier =
                Modifier
                    .testIdTag(testTag.orEmpty())
                    .fillMaxWidth()
                    .focusRequester(focusRequester = requester)
                    .onFocusChanged { focusState -> onFocusChanged(focusState.isFocused) },
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            singleLine = true,
            keyboardOptions = options,
            keyboardActions = actions,
            visualTransformation = transformation,
            textStyle = CdgZigTextStyle.bodyMedium.copy(color = colors.contentColor),
            cursorBrush = SolidColor(CdgZigColor.color02),
        )
    }
}

/**
 * This is the non-editable body. It shows the value as plain text, so it never takes focus and
 * never reports a value change. Long values are cut to one line with an ellipsis.
 */
@Composable
private fun ReadOnlyEditText(
    modifier: Modifier = Modifier,
    placeholder: String?,
    value: String,
    colors: CdgZigTextFieldColors,
    testTag: String? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The placeholder follows the same rule as the editable field: it shows only for an empty
        // value and a non-blank placeholder.
        if (placeholder?.isNotBlank() == true && value.isEmpty()) {
            Text(
                modifier = Modifier.align(alignment = Alignment.CenterStart),
                text = placeholder,
                style = CdgZigTextStyle.bodyMedium.copy(color = colors.holderColor),
            )
        }

        Text(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testIdTag(testTag.orEmpty()),
            text = value,
            style = CdgZigTextStyle.bodyMedium.copy(color = colors.contentColor),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
