/*
 * Renders a single-line search field whose colours follow its enabled flag and its current focus.
 * CdgZigSearch builds the row: an optional search icon, the text input, optional trailing content
 * and an optional clear button. SearchInput overlays a hint on a BasicTextField and reports focus
 * changes upward, where they are stored in local state. getSearchColors turns the enabled flag and
 * that focus state into one set of colours on every recomposition. The field is controlled: the
 * text shown is always the caller's value, and edits only reach the screen once the caller passes
 * a new value back.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.showKeyboard
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * The composable has no text state of its own, so the caller must update value from onValueChange.
 * A focusRequester can be passed in so outside code can move focus into this field; otherwise one
 * is remembered here.
 */
@Composable
fun CdgZigSearch(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    enabled: Boolean = true,
    showSearchIcon: Boolean = true,
    showCleanIcon: Boolean = true,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onValueChange: (String) -> Unit,
    inputTestTag: String? = null,
    searchIconTestTag: String? = null,
    cleanTestTag: String? = null,
) {
    // This mirrors the inner text field's focus and is set only from SearchInput's focus callback.
    // Colours are derived from it.
    var focused by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Colours are computed again on each recomposition, so a focus change or a toggle of enabled
    // restyles the whole row.
    val colors = enabled.getSearchColors(focused)
    val shape = RoundedCornerShape(LocalCorner.current.small)

    Row(
        modifier = modifier
            .clickable(enabled = enabled, indication = null, interactionSource = remember { MutableInteractionSource() }) {
                // A tap anywhere on the row moves focus into the field when it is not already
                // focused. The keyboard is shown on every tap, so tapping an already focused field
                // brings the keyboard back after it was dismissed.
                if (!focused) focusRequester.requestFocus()
                context.showKeyboard()
            }
            .background(color = colors.containerColor, shape = shape)
            .lightStroke(
                shape = shape,
                color = colors.borderColor,
            ).padding(horizontal = LocalSpacing.current.small)
            .heightIn(max = 44.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When searchIconTestTag is null, the empty string is passed to testIdTag instead. The
        // same holds for the input and clear-button tags.
        if (showSearchIcon) {
            Icon(
                modifier = Modifier
                    .testIdTag(searchIconTestTag ?: "")
                    .padding(start = LocalSpacing.current.small)
                    .size(LocalSpacing.current.medium),
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = "Search",
                tint = colors.searchIconColor,
            )
        }

        // weight(1f) gives the input all the width left over after the icon, the trailing content
        // and the clear button. Focus changes update the local focused state before they reach the
        // caller's onFocusChanged.
        SearchInput(
            modifier = Modifier
                .testIdTag(inputTestTag ?: "")
                .weight(1f)
                .padding(start = LocalSpacing.current.small),
            enabled = enabled,
            hint = hint,
            value = value,
            colors = colors,
            focusRequester = focusRequester,
            onValueChange = onValueChange,
            onFocusChanged = {
                focused = it
                onFocusChanged?.invoke(focused)
            },
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
        )

        // Runs in this Row's scope, so the trailing content sits between the input and the clear
        // button.
        trailingContent?.invoke(this)

        // The clear button is shown whenever showCleanIcon is true, even if the value is already
        // empty. A click sends "" through onValueChange, then refocuses the field and shows the
        // keyboard.
        if (showCleanIcon) {
            IconButton(
                modifier = Modifier
                    .testIdTag(cleanTestTag ?: "")
                    .size(30.dp),
                onClick = {
                    onValueChange("")
                    focusRequester.requestFocus()
                    context.showKeyboard()
                },
                enabled = enabled,
            ) {
                Icon(
                    modifier = Modifier.size(LocalSpacing.current.medium),
                    painter = painterResource(id = R.drawable.ic_clean),
                    contentDescription = "Clean search value",
                    tint = colors.cleanupIconColor,
                )
            }
        }
    }
}

/**
 * Stacks the hint and the text field in one Box, so the hint sits at the spot where typed text
 * would begin.
 */
@Composable
private fun SearchInput(
    modifier: Modifier,
    enabled: Boolean,
    hint: String?,
    value: String,
    colors: CdgZigSearchColors,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
) {
    Box(
        modifier = modifier,
    ) {
        // The hint shows only when it has visible characters and the value is empty. For example,
        // hint "Find" with value "" shows the hint, but value "a" or hint " " shows none.
        if (!hint.isNullOrBlank() && value.isEmpty()) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = hint,
                style = CdgZigTextStyle.bodyMedium.copy(color = colors.holderColor),
            )
        }

        // Declared after the hint, so it is drawn on top of it. singleLine keeps text on one line,
        // which fits the row's 44dp height cap.
        BasicTextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged { onFocusChanged(it.isFocused) },
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            textStyle = CdgZigTextStyle.bodyMedium.copy(color = colors.contentColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            cursorBrush = SolidColor(value = CdgZigColor.color02),
        )
    }
}

/**
 * The receiver is the enabled flag. Focus changes only the border and the clear icon.
 */
private fun Boolean.getSearchColors(focused: Boolean): CdgZigSearchColors {
    val contentColor = if (this) CdgZigColor.color10 else CdgZigColor.color14
    val holderColor = CdgZigColor.color14
    val containerColor = if (this) CdgZigColor.color17 else CdgZigColor.color12
    // Focus is checked before enabled, so a focused field gets color02 whether enabled or not. A
    // disabled, unfocused field gets color12, the same as its container colour.
    val borderColor = if (focused) CdgZigColor.color02 else if (this) CdgZigColor.color13 else CdgZigColor.color12
    val searchIconColor = if (this) CdgZigColor.color15 else CdgZigColor.color14
    // Focus affects the clear icon only when the field is enabled. A disabled field always uses
    // color14.
    val cleanupIconColor = if (this) {
        if (focused) CdgZigColor.color02
        else CdgZigColor.color15
    } else {
        CdgZigColor.color14
    }

    return CdgZigSearchColors(
        contentColor = contentColor,
        holderColor = holderColor,
        containerColor = containerColor,
        borderColor = borderColor,
        searchIconColor = searchIconColor,
        cleanupIconColor = cleanupIconColor,
    )
}
