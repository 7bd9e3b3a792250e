/*
 * Renders a single-line text field that keeps its own copy of the text and overwrites that copy
 * whenever the caller's value changes. Each edit updates the local copy first and then goes to
 * onValueChange. The local copy also drives an optional debounced callback, the inline placeholder
 * and the clear icon. Focus is tracked in local state, which sets the resolved colours, whether
 * the small label above the field is shown and when the placeholder gives way to the editable
 * text.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

/**
 * The default focusRequester is remembered at this call site, so a caller only needs to pass one
 * to move focus from outside. A null clearIconSize falls back to 20 dp.
 */
@OptIn(FlowPreview::class)
@Composable
fun CdgZigDesignTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    placeholderStyle: TextStyle = CdgZigTextStyle.labelMediumBold,
    labelStyle: TextStyle = CdgZigTextStyle.labelSmallBold,
    textStyle: TextStyle = CdgZigTextStyle.captionSmall,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    focusRequester: FocusRequester = remember { FocusRequester() },
    imeAction: ImeAction = ImeAction.Done,
    onDone: (() -> Unit)? = null,
    colorSet: CdgZigTextFieldColorSet = CdgZigTextFieldColorSet(),
    onValueDebounced: ((String) -> Unit)? = null,
    debounceMillis: Long = 500L,
    clearIconSize: Dp? = null,
    endPadding: Dp = 5.dp,
    ) {
    // The initial value is read only on the first composition. After that the local copy lets
    // typed text show at once, even if the parent has not yet recomposed with the new value.
    val textValueState = remember { mutableStateOf(value) }

    // Keyed on value, so this runs only when the parameter itself changes, for example when the
    // parent resets the text to "". Passing back the same string does nothing.
    LaunchedEffect(value) {
        if (value != textValueState.value) {
            textValueState.value = value
        }
    }

    // This starts unfocused and is written only by the onFocusChanged handler below.
    val isFocusedState = remember { mutableStateOf(false) }
    // This is based on the value parameter, not the local copy. Focused with empty text shows the
    // label, and so does unfocused with "abc". Unfocused with "" hides it.
    val isPlaceHolderShown = isFocusedState.value || value.isNotEmpty()

    // Enabled state and focus change the resolved colours here; the other flags are fixed.
    val textFieldColors = colorSet.resolve(
        enable = enabled,
        focus = isFocusedState.value,
        error = false,
        success = false
    )

    val labelColor = textFieldColors.labelColor
    val focusManager = LocalFocusManager.current

    // The alpha moves toward 1 over 200 ms when the label becomes visible and toward 0 otherwise.
    // The label reads it on every frame of the animation.
    val alphaTransition: State<Float> =
        animateFloatAsState(
            targetValue = if (isPlaceHolderShown) 1f else 0f,
            animationSpec = tween(200),
            label = "titleAlpha"
        )

    // Debounce logic using snapshotFlow
    if (onValueDebounced != null) {
        // Keyed on debounceMillis, so the collector restarts when the delay changes, and it always
        // calls the latest callback. With 500 ms, typing "a", "ab", "abc" less than 500 ms apart
        // sends only "abc", 500 ms after the last key. The current text is also sent once on start.
        val latestOnValueDebounced = rememberUpdatedState(onValueDebounced)
        LaunchedEffect(debounceMillis) {
            // This reads the local copy, so text set by the sync effect above or by the clear icon
            // is debounced and reported just like typed text.
            snapshotFlow { textValueState.value }
                .debounce(debounceMillis)
                .collect { debouncedValue ->
                    latestOnValueDebounced.value?.invoke(debouncedValue)
                }
        }
    }

    // The label sits above the field with a 2 dp gap, and both are aligned to the start edge.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        if (isPlaceHolderShown) {
            Text(
                text = placeholder,
                color = labelColor.copy(alpha = alphaTransition.value),
                style = labelStyle
            )
        }
        // This reads the local state rather than the parameter, so the field never lags behind the
        // keystrokes.
        val currentValue = textValueState.value

        BasicTextField(
            value = currentValue,
            onValueChange = {
                textValueState.value = it
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // The handler can fire without a real change, for example when it is first
                    // attached while unfocused. Comparing first means isFocusedState and
                    // onFocusChanged change only on actual transitions.
                    val focused = it.isFocused
                    if (isFocusedState.value != focused) {
                        isFocusedState.value = focused
                        onFocusChanged?.invoke(focused)
                    }
                },
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle.copy(color = textFieldColors.contentColor),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = { onDone?.invoke() }
            ),
            singleLine = true,
            cursorBrush = SolidColor(textFieldColors.cursorColor),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weight(1f, fill = false), the box takes only the width it needs, up to
                    // the space left over. This keeps room for the clear icon on the right.
                    Box(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(end = endPadding)
                    ) {
                        // The placeholder replaces the editable area only while the text is empty
                        // and the field is unfocused. Once the field gains focus, innerTextField
                        // is drawn so the cursor appears, and the label above shows the
                        // placeholder text instead.
                        if (textValueState.value.isEmpty() && !isFocusedState.value) {
                            Text(
                                text = placeholder,
                                color = textFieldColors.holderColor,
                                style = placeholderStyle
                            )
                        } else {
                            innerTextField()
                        }
                    }
                    // The icon appears only when there is text and the field is enabled, so a
                    // disabled field cannot be cleared through it.
                    if (textValueState.value.isNotEmpty() && enabled) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_clear),
                            contentDescription = "Clear text",
                            modifier = Modifier
                                .size(clearIconSize ?: 20.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Clearing updates the local copy, notifies the caller with ""
                                    // and then drops focus. With empty text and no focus, the
                                    // inline placeholder comes back. The click uses no indication,
                                    // so no ripple is drawn.
                                    textValueState.value = ""
                                    onValueChange("")
                                    focusManager.clearFocus()
                                },
                            tint = CdgZigColor.color15
                        )
                    }
                }
            }
        )
    }
}
