/*
 * A one-time-code entry field: a BasicTextField laid under and across a row of fixed-size cells
 * takes keyboard input, accepts only up to `length` ASCII digits, and reports each accepted text
 * through onValueChanged. The cells draw the caller's `value`, not the field's internal text, so
 * the caller must pass accepted text back in as `value` for digits to appear. A LaunchedEffect
 * copies outside changes of `value` into the internal TextFieldValue with the caret at the end.
 * The field's focus state drives the cell border colors and the blinking cursor cell, and tapping
 * a cell requests focus and shows the keyboard.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.utils.showKeyboard
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CdgZigOtp(
    modifier: Modifier = Modifier,
    length: Int = 6,
    showSeparator: Boolean = false,
    value: String = "",
    onValueChanged: (String) -> Unit,
    isError: Boolean = false,
    helperText: String = "",
    isEnable: Boolean = true,
    showCursor: Boolean = false,
    isFocusedWhenHideKeyboard: Boolean = false,
    @StringRes contentDescriptionRes: Int = R.string.otp_test_tag,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: ((Boolean) -> Unit)? = null
) {
    // Mirrors the text field's focus; read by the border color and the cursor condition of every
    // cell.
    val isFocused = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Built once from the initial value with the caret after the last digit; later changes of
    // `value` only reach it through the effect below.
    val fieldValue = remember {
        mutableStateOf(TextFieldValue(value, TextRange(value.length)))
    }

    LaunchedEffect(value) {
        // The check keeps the user's own selection when `value` is just the echo of what was
        // typed: typing "12" reports "12", the caller passes "12" back, it equals the internal
        // text, so nothing is reset.
        if (value != fieldValue.value.text) {
            fieldValue.value = fieldValue.value.copy(
                text = value,
                selection = TextRange(value.length)
            )
        }
    }

    ConstraintLayout(
        modifier = modifier
    ) {
        val (
            otpCellsRef,
            helperTextRef
        ) = createRefs()
        val basicTextFieldRef = createRef()
        val colors = getOtpColors(isError, isEnable)

        BasicTextField(
            value = fieldValue.value,
            onValueChange = { newValue ->
                if (newValue.text.length <= length && newValue.text.all { it in '0'..'9' }) {
                    fieldValue.value = newValue
                    onValueChanged(newValue.text)
                }
            },
            enabled = isEnable,
            textStyle = TextStyle.Default.copy(color = Color.Black),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier
                .constrainAs(basicTextFieldRef) {
                    // The field's box runs from the parent's top and start to the cell row's
                    // bottom and end, so it covers the same area as the cells.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(otpCellsRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(otpCellsRef.end)
                }
                .focusRequester(focusRequester)
                .onFocusChanged {
                    isFocused.value = it.isFocused
                    onFocusChanged?.invoke(it.isFocused)
                }
                .testIdTag(stringResource(R.string.otp_test_tag)),
            cursorBrush = SolidColor(Color.Black)
        )

        Row(
            modifier = Modifier.constrainAs(otpCellsRef) {
                width = Dimension.preferredWrapContent
                top.linkTo(parent.top, margin = 1.dp)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(length) { index ->
                if (showSeparator && length >= 6 && length % 2 == 0 && index == length/2) {
                    Text(
                        "-",
                        modifier = Modifier.padding(horizontal = 6.dp),
                        color = CdgZigColor.color16,
                        style = CdgZigTextStyle.labelMedium
                    )
                } else if(index != 0) {
                    Spacer(modifier = Modifier.size(8.dp))
                }

                // A cell is highlighted when its index is at most value.length: with value "12"
                // and length 6, cells 0 to 2 (the filled ones plus the next) can take the
                // highlight color and cells 3 to 5 cannot.
                val color = remember(isFocused.value, isEnable, isError, isFocusedWhenHideKeyboard, index <= value.length) {
                    getOtpBorderColor(isEnable, isFocused.value, isFocusedWhenHideKeyboard, index <= value.length)
                }

                // The digit comes from `value` at this index or is empty. Only the cell at index
                // value.length can show the cursor, so once all cells are filled no cell shows it.
                CdgZigOtpCell(
                    modifier = Modifier
                        .size(47.dp, 64.dp)
                        .background(colors.containerColor, RoundedCornerShape(LocalCorner.current.small))
                        .lightStroke(
                            RoundedCornerShape(LocalCorner.current.small),
                            color
                        )
                        .clip(RoundedCornerShape(LocalCorner.current.small))
                        .clickable(enabled = isEnable) {
                            // Any cell focuses the one text field, so input always goes there
                            // whichever cell was tapped.
                            focusRequester.requestFocus()
                            context.showKeyboard()
                        },
                    digit = value.getOrNull(index)?.toString() ?: "",
                    textColor = colors.contentColor,
                    showCursor = showCursor && isFocused.value && value.length == index
                )
            }
        }

        // The helper text is only laid out when non-empty, 8 dp below the cells.
        if (helperText.isNotEmpty()) {
            Text(
                helperText,
                modifier = Modifier
                    .constrainAs(helperTextRef) {
                        start.linkTo(parent.start)
                        top.linkTo(otpCellsRef.bottom, margin = 8.dp)
                    }
                    .testIdTag(stringResource(contentDescriptionRes)),
                color = colors.messageColor,
                style = CdgZigTextStyle.labelMedium
            )
        }
    }
}

/**
 * Draws one box holding either its digit or, when showCursor is set, a blinking "|" glyph in its
 * place.
 */
@Composable
private fun CdgZigOtpCell(
    modifier: Modifier,
    digit: String,
    textColor: Color,
    showCursor: Boolean = false
) {
    val scope = rememberCoroutineScope()
    // Holds the glyph itself, "" or "|", toggled to make the blink.
    val (cursorAlpha, setCursorAlpha) = remember { mutableStateOf("") }
    // Toggles the cursor glyph every 400 ms while the cursor is shown
    LaunchedEffect(cursorAlpha, showCursor) {
        // Each flip changes cursorAlpha, which is an effect key, so the effect restarts and
        // schedules the next flip; this restart chain is what keeps the blink going.
        if (showCursor) {
            scope.launch {
                delay(400)
                setCursorAlpha(if (cursorAlpha.isEmpty()) "|" else "")
            }
        }
    }

    Box(
        modifier = modifier,
    ) {
        // Showing the cursor instead of the digit loses nothing, since the cursor cell sits at
        // index value.length, where `value` has no digit.
        Text(
            text = if (showCursor) cursorAlpha else digit,
            modifier = Modifier.align(Alignment.Center),
            color = if (showCursor) CdgZigColor.color02 else textColor,
            style = CdgZigTextStyle.bodyMedium
        )
    }
}

/**
 * Gives color13 when disabled, when not highlighted, or when neither focused nor flagged
 * isFocusedWhenHideKeyboard, and color02 otherwise. The flag lets cells keep the focus color while
 * the field has lost focus.
 */
private fun getOtpBorderColor(
    isEnable: Boolean,
    isFocused: Boolean,
    isFocusedWhenHideKeyboard: Boolean,
    shouldHighlight: Boolean
): Color {
    return if (!isEnable) {
        CdgZigColor.color13
    } else if ((!isFocused && !isFocusedWhenHideKeyboard) || !shouldHighlight) {
        CdgZigColor.color13
    } else {
        CdgZigColor.color02
    }
}

/**
 * Container and content colors depend only on isEnable. For the message, error comes first, so
 * isError true with isEnable false still gives color20.
 */
private fun getOtpColors(isError: Boolean, isEnable: Boolean): CdgZigOtpColors {
    val containerColor = if (isEnable) CdgZigColor.color17 else CdgZigColor.color12
    val contentColor = if (isEnable) CdgZigColor.color10 else CdgZigColor.color15
    val messageColor = if (isError) {
        CdgZigColor.color20
    } else if (!isEnable) {
        CdgZigColor.color15
    } else {
        CdgZigColor.color16
    }
    return CdgZigOtpColors(containerColor, contentColor, messageColor)
}
