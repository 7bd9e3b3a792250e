/*
 * Builds multi-line text input boxes for Jetpack Compose: an adaptive box whose field grows with
 * its text, and a fixed-height box with an optional character counter and helper message. The
 * CdgZigMessageBox overload that takes a String label wraps it in an AnnotatedString and forwards
 * to the AnnotatedString overload, which picks the top-counter or bottom-counter layout by
 * orientation. Both layouts clamp maxLength and the shown value, then hand the field to
 * MessageBoxInput, which draws the placeholder behind a BasicTextField and filters edits. Each box
 * keeps its own focus flag in remembered state. The focus callback sets that flag, and
 * messageBoxColors turns enabled, focus and error into the palette for border, container,
 * placeholder, text, counter and message.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/// ---
/// Message box with a label above an input field whose height grows from `minWidth`.
/// ---
@Composable
public fun CdgZigAdaptiveMessageBox(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    minWidth: Dp = 44.dp,
    enabled: Boolean = true,
    isError: Boolean = false,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChange: ((Boolean) -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    labelTag: String? = null,
    inputTag: String? = null,
) {
    // Focus is tracked locally because BasicTextField reports it only through onFocusChanged.
    // Writing this state recomposes the box, so the colors and border width follow focus.
    val isFocused = remember { mutableStateOf(false) }
    // Recomputed on every recomposition from enabled, focus and error. For example, enabled and
    // focused without error gives a color10 border and a color17 container.
    val colors = messageBoxColors(enabled, isFocused.value, isError)
    val shape = RoundedCornerShape(LocalCorner.current.small)

    // The column has no fixed height, so the whole box grows as the field below gains lines.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // AnnotatedString is a CharSequence, so a label made only of spaces counts as blank and is
        // skipped along with null. Skipping it leaves no gap above the field.
        if (label != null && !label.isBlank()) {
            Text(
                modifier = Modifier
                    .testIdTag(labelTag ?: "")
                    .padding(bottom = LocalSpacing.current.extraSmall),
                text = label,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.labelMedium,
            )
        }

        // heightIn sets only a lower bound of minWidth, so with singleLine false the box grows as
        // lines are added. The border is 2.dp while focused or in error and 1.dp otherwise.
        Box(
            modifier = Modifier
                .testIdTag(inputTag ?: "")
                .heightIn(min = minWidth)
                .fillMaxWidth()
                .background(colors.containerColor, shape)
                .border(
                    border = BorderStroke(
                        width = if (isError || isFocused.value) 2.dp else 1.dp,
                        color = colors.borderColor
                    ),
                    shape = shape
                )
                .padding(horizontal = LocalSpacing.current.medium, vertical = 12.dp)
        ) {
            // BasicTextField has no placeholder of its own, so the hint is drawn first in the same
            // Box and sits under the field. It disappears as soon as value holds any character,
            // even a space.
            if (!placeholder.isNullOrBlank() && value.isEmpty()) {
                Text(
                    modifier = Modifier,
                    text = placeholder,
                    color = colors.holderColor,
                    style = CdgZigTextStyle.bodyMedium
                )
            }
            // Unlike MessageBoxInput, every edit goes straight to onValueChange with no length
            // filtering. The field fills only the width, so its height follows the text.
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Local state is updated before the caller's callback, so the colors stay
                        // in step even when no callback is given.
                        isFocused.value = it.isFocused
                        onFocusChange?.invoke(it.isFocused)
                    },
                value = value,
                onValueChange = onValueChange,
                enabled = enabled,
                readOnly = false,
                textStyle = CdgZigTextStyle.bodyMedium.copy(color = colors.contentColor),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = false,
                cursorBrush = SolidColor(CdgZigColor.color02)
            )
        }
    }
}

/// ---
/// Message box with character counter.
/// ---
@Composable
public fun CdgZigMessageBox(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    maxLength: Int = Int.MAX_VALUE,
    showCounter: Boolean = false,
    orientation: CharacterCountViewOrientation = CharacterCountViewOrientation.BOTTOM,
    enabled: Boolean = true,
    isError: Boolean = false,
    message: String? = null,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChange: ((Boolean) -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    labelTag: String? = null,
    inputTag: String? = null,
    counterTag: String? = null,
    messageTag: String? = null,
) {
    // Only TOP chooses the top layout; any other orientation, including the default BOTTOM, falls
    // to the bottom layout. Arguments pass through unchanged, so maxLength is clamped inside the
    // chosen layout.
    if (orientation == CharacterCountViewOrientation.TOP) {
        CdgZigMessageBoxWithTopCounter(
            modifier = modifier,
            value = value,
            placeholder = placeholder,
            label = label,
            maxLength = maxLength,
            showCounter = showCounter,
            onValueChange = onValueChange,
            focusRequester = focusRequester,
            onFocusChange = onFocusChange,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            isError = isError,
            message = message,
            labelTag = labelTag,
            inputTag = inputTag,
            counterTag = counterTag,
            messageTag = messageTag
        )
    } else {
        CdgZigMessageBoxWithBottomCounter(
            modifier = modifier,
            value = value,
            placeholder = placeholder,
            label = label,
            maxLength = maxLength,
            showCounter = showCounter,
            onValueChange = onValueChange,
            focusRequester = focusRequester,
            onFocusChange = onFocusChange,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            isError = isError,
            message = message,
            labelTag = labelTag,
            inputTag = inputTag,
            counterTag = counterTag,
            messageTag = messageTag
        )
    }
}

/**
 * Overload for a plain String label. It wraps the text in an unstyled AnnotatedString and forwards
 * every other argument, orientation included, to the AnnotatedString overload. Here the label is
 * required, but an empty or blank string still hides it.
 */
@Composable
public fun CdgZigMessageBox(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: String,
    maxLength: Int = Int.MAX_VALUE,
    showCounter: Boolean = false,
    orientation: CharacterCountViewOrientation = CharacterCountViewOrientation.BOTTOM,
    enabled: Boolean = true,
    isError: Boolean = false,
    message: String? = null,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChange: ((Boolean) -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    labelTag: String? = null,
    inputTag: String? = null,
    counterTag: String? = null,
    messageTag: String? = null,
) {
    CdgZigMessageBox(
        modifier = modifier,
        value = value,
        placeholder = placeholder,
        label = AnnotatedString(label),
        maxLength = maxLength,
        showCounter = showCounter,
        orientation = orientation,
        enabled = enabled,
        isError = isError,
        message = message,
        onValueChange = onValueChange,
        focusRequester = focusRequester,
        onFocusChange = onFocusChange,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        labelTag = labelTag,
        inputTag = inputTag,
        counterTag = counterTag,
        messageTag = messageTag
    )
}

/**
 * Lays out the label, the input and a bottom row holding the message and counter, inside a column
 * of fixed 100.dp height. The input takes the height left over through weight(1f), so a label or
 * message shrinks the typing area, not the whole box.
 */
@Composable
private fun CdgZigMessageBoxWithBottomCounter(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    maxLength: Int = Int.MAX_VALUE,
    showCounter: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    message: String? = null,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChange: ((Boolean) -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    labelTag: String? = null,
    inputTag: String? = null,
    counterTag: String? = null,
    messageTag: String? = null,
) {
    Column(
        modifier = modifier.height(100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The focus flag is remembered per call site, so it survives recomposition and drives both
        // the colors and the border width below.
        val isFocused = remember { mutableStateOf(false) }
        val colors = messageBoxColors(enabled, isFocused.value, isError)
        val shape = RoundedCornerShape(LocalCorner.current.small)

        // A negative maxLength is treated as 0. With the counter shown, that rejects every edit
        // except clearing the text; without it, every edit is cut to empty. The default
        // Int.MAX_VALUE leaves the text effectively unbounded.
        val safeMaxLength = if (maxLength >= 0) maxLength else 0
        // A caller value longer than the limit is shown truncated, and the counter counts the
        // truncated text. A 120-character value with maxLength 100 shows its first 100 characters
        // and 100/100, and the caller's value is unchanged until the next edit.
        val safeValue = if (value.length <= safeMaxLength) value else value.take(safeMaxLength)
        
        // label message box
        if (label != null && !label.isBlank()){
            Text(
                modifier = Modifier
                    .testIdTag(labelTag ?: "")
                    .padding(bottom = LocalSpacing.current.extraSmall),
                text = label,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.labelMedium,
            )
        }

        // input message box
        MessageBoxInput(
            modifier = Modifier
                .testIdTag(inputTag ?: "")
                .weight(1f)
                .fillMaxWidth()
                .background(colors.containerColor, shape)
                .border(
                    border = BorderStroke(
                        width = if (isError || isFocused.value) 2.dp else 1.dp,
                        color = colors.borderColor
                    ),
                    shape = shape
                )
                .padding(horizontal = LocalSpacing.current.medium, vertical = 12.dp),
            placeholder = placeholder,
            value = safeValue,
            onValueChange = onValueChange,
            focusRequester = focusRequester,
            onFocusChange = {
                isFocused.value = it
                onFocusChange?.invoke(it)
            },
            enabled = enabled,
            limitLength = showCounter,
            maxLength = safeMaxLength,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            colors = colors
        )

        // The row is aligned to the end of the column, so with no message the counter alone sits
        // at the right edge. When a message is present, its weight(1f) takes the free width and
        // pushes the counter right.
        Row(
            modifier = Modifier.align(Alignment.End)
        ) {
            // message message box
            if (!message.isNullOrBlank()) {
                // maxLines = 1 holds the message to one line, so a long message cannot take height
                // from the input inside the fixed 100.dp column.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(messageTag ?: "")
                        .padding(top = LocalSpacing.current.extraSmall),
                    text = message,
                    color = colors.messageColor,
                    style = CdgZigTextStyle.labelMedium,
                    maxLines = 1
                )
            }

            // counter message box
            if (showCounter) {
                // The counter shows the current length over the clamped limit, for example 12/100,
                // or 12/2147483647 when maxLength is left at its default.
                val counterText = "${safeValue.length}/$safeMaxLength"
                Text(
                    modifier = Modifier
                        .testIdTag(counterTag ?: "")
                        .padding(top = LocalSpacing.current.extraSmall),
                    text = counterText,
                    color = colors.counterColor,
                    style = CdgZigTextStyle.labelMedium,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Uses the same clamping, focus state and input as the bottom layout, in the same fixed 100.dp
 * column where the input takes the remaining height. Here the label and counter share a row above
 * the input, and the message sits alone below it.
 */
@Composable
private fun CdgZigMessageBoxWithTopCounter(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    maxLength: Int = Int.MAX_VALUE,
    showCounter: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    message: String? = null,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChange: ((Boolean) -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    labelTag: String? = null,
    inputTag: String? = null,
    counterTag: String? = null,
    messageTag: String? = null,
) {
    Column(
        modifier = modifier.height(100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        val isFocused = remember { mutableStateOf(false) }
        val colors = messageBoxColors(enabled, isFocused.value, isError)
        val shape = RoundedCornerShape(LocalCorner.current.small)

        val safeMaxLength = if (maxLength >= 0) maxLength else 0
        val safeValue = if (value.length <= safeMaxLength) value else value.take(safeMaxLength)
        
        // When the label is missing or blank, only the counter is placed, and the row's end
        // alignment keeps it at the right edge.
        Row(
            modifier = Modifier.align(Alignment.End)
        ) {
            // label message box
            if (label != null && !label.isBlank()){
                // weight(1f) lets the label take the width the counter does not need, which keeps
                // the counter right-aligned beside it.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(labelTag ?: "")
                        .padding(bottom = LocalSpacing.current.extraSmall),
                    text = label,
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.labelMedium,
                )
            }

            // counter message box
            if (showCounter) {
                // The counter counts safeValue, so it matches the truncated text the field shows
                // rather than the raw caller value.
                val counterText = "${safeValue.length}/$safeMaxLength"
                Text(
                    modifier = Modifier
                        .testIdTag(counterTag ?: "")
                        .padding(bottom = LocalSpacing.current.extraSmall),
                    text = counterText,
                    color = colors.counterColor,
                    style = CdgZigTextStyle.labelMedium,
                    textAlign = TextAlign.End
                )
            }
        }

        // input message box
        MessageBoxInput(
            modifier = Modifier
                .testIdTag(inputTag ?: "")
                .weight(1f)
                .fillMaxWidth()
                .background(colors.containerColor, shape)
                .border(
                    border = BorderStroke(
                        width = if (isError || isFocused.value) 2.dp else 1.dp,
                        color = colors.borderColor
                    ),
                    shape = shape
                )
                .padding(horizontal = LocalSpacing.current.medium, vertical = 12.dp),
            placeholder = placeholder,
            value = safeValue,
            onValueChange = onValueChange,
            focusRequester = focusRequester,
            onFocusChange = {
                isFocused.value = it
                onFocusChange?.invoke(it)
            },
            enabled = enabled,
            limitLength = showCounter,
            maxLength = safeMaxLength,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            colors = colors
        )

        // message message box
        if (!message.isNullOrBlank()) {
            // Outside any row, the message starts at the left edge under the input. Its single
            // line keeps it from eating into the input's share of the fixed height.
            Text(
                modifier = Modifier
                    .testIdTag(messageTag ?: "")
                    .padding(top = LocalSpacing.current.extraSmall),
                text = message,
                color = colors.messageColor,
                style = CdgZigTextStyle.labelMedium,
                maxLines = 1
            )
        }
    }
}


/**
 * Shared field for both counter layouts. It draws the placeholder under a multi-line
 * BasicTextField, reports focus through onFocusChange, and filters each edit against maxLength
 * before passing it on. Callers put size, background, border and padding on the modifier, so this
 * composable only fills the space it is given.
 */
@Composable
private fun MessageBoxInput(
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    value: String,
    enabled: Boolean,
    limitLength: Boolean,
    maxLength: Int,
    focusRequester: FocusRequester,
    onFocusChange: (Boolean) -> Unit,
    colors: CdgZigMessageBoxColors,
    onValueChange: (String) -> Unit,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
) {
    Box(
        modifier = modifier
    ){
        // place holder message box
        if (!placeholder.isNullOrBlank() && value.isEmpty()) {
            // Drawn before the field so it sits beneath it. It shows only while value is empty,
            // and value here is the already truncated one.
            Text(
                modifier = Modifier,
                text = placeholder,
                color = colors.holderColor,
                style = CdgZigTextStyle.bodyMedium
            )
        }
        // fillMaxSize makes the field span the whole padded Box, so its height is whatever the
        // caller's weight leaves for the input.
        BasicTextField(
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Only the focus flag is forwarded. The callers use it to update their own
                    // colors state and then call their caller's callback.
                    onFocusChange(it.isFocused)
                },
            value = value,
            // when limiting is on, input longer than maxLength is dropped; when off, it is cut
            onValueChange = {
                if (!limitLength || (limitLength && it.length <= maxLength)) {
                    // Limiting depends on limitLength, which the callers set from showCounter, so
                    // maxLength only blocks typing while the counter is shown; otherwise the text
                    // is cut to the maxLength characters shown. With limiting on, an edit is accepted
                    // or rejected whole: pasting 10 characters into a 95/100 field drops the paste
                    // rather than keeping the first 5.
                    onValueChange(it.take(maxLength))
                }
            },
            enabled = enabled,
            readOnly = false,
            textStyle = CdgZigTextStyle.bodyMedium.copy(color = colors.contentColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = false,
            cursorBrush = SolidColor(CdgZigColor.color02)
        )
    }
}

/**
 * Maps enabled, focus and error to the box palette. For the label and message colors, error
 * outranks focus and focus outranks enabled. Border and container depend only on enabled, while
 * placeholder, content and counter are constant.
 */
private fun messageBoxColors(
    enable: Boolean,
    isFocused: Boolean,
    isError: Boolean
): CdgZigMessageBoxColors {
    // Border color ignores focus and error; those states show only through the border width the
    // callers choose.
    val border = if (enable) CdgZigColor.color10 else CdgZigColor.color15
    val holder = CdgZigColor.color14
    val content = CdgZigColor.color10
    val container = if (enable) CdgZigColor.color17 else CdgZigColor.color12
    // With error and focus both true the result is color20, because the error branch is tested
    // first.
    val label = if (isError) {
        CdgZigColor.color20
    } else if (isFocused){
        CdgZigColor.color02
    } else {
        CdgZigColor.color13
    }
    val counter = CdgZigColor.color16
    // An enabled box that is neither focused nor in error gives color10, and the same box disabled
    // gives color14. A disabled box in error still gets color20, since error is checked before
    // enabled.
    val message = if (isError) {
        CdgZigColor.color20
    } else if (isFocused){
        CdgZigColor.color16
    } else if (enable){
        CdgZigColor.color10
    } else {
        CdgZigColor.color14
    }

    return CdgZigMessageBoxColors(
        borderColor = border,
        holderColor = holder,
        contentColor = content,
        containerColor = container,
        labelColor = label,
        counterColor = counter,
        messageColor = message,
    )
}
