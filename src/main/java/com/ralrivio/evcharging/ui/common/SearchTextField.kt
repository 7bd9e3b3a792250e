/*
 * Wraps a Material TextField for search input and adds a debounce helper for rate-limiting
 * callbacks. Edits go to onValueChange and set a saveable flag that fades a clear button in or
 * out; the button sends an empty string and resets the flag. The field's interaction source is
 * collected for press state, which drives a launched effect that calls navigateToSearch on the
 * home screen, while other screens navigate through a click modifier. debounce returns a closure
 * that cancels its pending job and relaunches on each call.
 */
package com.ralrivio.evcharging.ui.common

import com.ralrivio.evcharging.ui.components.SearchClearIcon
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.ralrivio.evcharging.ui.theme.black
import com.ralrivio.evcharging.ui.theme.grey

/**
 * On the home screen, a press on the field and the caller's modifier can call navigateToSearch;
 * elsewhere, a tap on the field and the caller's modifier can.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextField(
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    navigateToSearch: () -> Unit,
    hint: String,
    enabled: Boolean,
    textStyle: TextStyle = LocalTextStyle.current,
    isFromHome: Boolean = false,
    readOnly: Boolean = false,
    value: String,
    onValueChange: (value: String) -> Unit
) {
    // Passed to the TextField so that its press state can be collected below.
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only edits and the clear button set this, so a non-empty value from the caller does not show
    // the button until the user types.
    var showClearIcon by rememberSaveable { mutableStateOf(false) }
    // On the home screen the click does nothing, and the press effect below handles navigation
    // instead.
    val clickModifier = modifier.clickable(onClick = { if (!isFromHome) navigateToSearch() })
    // The controller can be null, in which case Done does nothing.
    val keyboardAction = KeyboardActions(onDone = { keyboardController?.hide() })
    TextField(
        value = value,
        onValueChange = {
            onValueChange(it)
            showClearIcon = it.isNotEmpty()
        },
        modifier = clickModifier,
        readOnly = readOnly,
        textStyle = textStyle,
        placeholder = {
            Text(text = hint, style = TextStyle(color = grey))
        },
        leadingIcon = leadingIcon,
        trailingIcon = {
            AnimatedVisibility(
                visible = showClearIcon,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Only this button uses enabled; the TextField itself is not given it.
                IconButton(onClick = {
                    onValueChange("")
                    showClearIcon = false
                }, enabled = enabled) {
                    SearchClearIcon()
                }
            }
        },
        keyboardActions = keyboardAction,
        maxLines = 1,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = if (isFromHome) Color.Gray else black,
            unfocusedIndicatorColor = Color.Gray,
        )
    )
    // On the home screen a press on the field opens the search screen.
    val isPressed = interactionSource.collectIsPressedAsState().value
    LaunchedEffect(isPressed) {
        if (isPressed && isFromHome) {
            // This runs once each time a press starts.
            navigateToSearch()
        }
    }
}

/**
 * Returns a function that forwards only the last argument received within waitMs of quiet. Example
 * with waitMs 300: calls with "a" at 0 ms and "ab" at 100 ms cancel the first job, so only "ab"
 * reaches destinationFunction, at 400 ms.
 */
fun <T> debounce(
    waitMs: Long = 300L,
    scope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    // Captured by the returned lambda, so each debounced function made here has its own pending
    // job.
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        // If scope is cancelled before the delay ends, the pending argument is dropped.
        debounceJob = scope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}
