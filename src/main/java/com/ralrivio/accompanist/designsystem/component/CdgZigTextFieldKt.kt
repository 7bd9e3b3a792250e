/*
 * Draws a form text field with an optional label above it and optional supporting text below it,
 * in one of two modes. In editable mode a single-line BasicTextField is shown; in read-only mode
 * the value is shown as one line of plain text. A remembered focus flag is written by the input's
 * focus listener and read by resolveColors on each recomposition, so the border and
 * supporting-text colors follow focus. The String-label overload only wraps its label and forwards
 * to the AnnotatedString overload, which does all the work. In editable mode a tap anywhere on the
 * row moves focus through the same FocusRequester that is attached to the BasicTextField.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.background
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.ignoreParentPadding
import com.ralrivio.accompanist.designsystem.utils.noRippleClickable
import com.ralrivio.accompanist.designsystem.utils.safeClickable
import unnamed.roundedBorder

/**
 * Main overload. The field is controlled: it shows only the value the caller passes in. With
 * onValueChange left null, typed edits are dropped and the text never changes. A null or blank
 * label hides the label row. The default requester is remembered per call site, so a caller only
 * needs to pass one in to move focus from outside.
 */
@Composable
fun CdgZigTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    editable: Boolean = true,
    isError: Boolean = false,
    isSuccess: Boolean = false,
    showSupportingIcon: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    requester: FocusRequester = remember { FocusRequester() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
    labelTag: String? = null,
    inputTag: String? = null,
    supportingIconTag: String? = null,
    supportingTextTag: String? = null,
) {
    // Focus state of the input, drives the field colors
    val focused = remember { mutableStateOf(false) }
    // This runs again on every recomposition. Reading focused.value here makes a focus change
    // recompose the field and update its colors. For example, with isError true and the field
    // focused, the error outline still wins.
    val colors =
        resolveColors(
            enabled = enabled,
            focused = focused.value,
            isError = isError,
            isSuccess = isSuccess,
        )

    Column(modifier = modifier) {
        // The blank check also hides a label made only of spaces, such as " ".
        if (!label.isNullOrBlank()) {
            Text(
                text = label,
                modifier =
                    Modifier
                        .ignoreParentPadding(labelTag ?: "")
                        .padding(bottom = LocalSpacing.current.small),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.captionMedium,
            )
        }

        // Clipping, background and border all use this one shape, so they share the same rounded
        // outline.
        val shape = RoundedCornerShape(LocalCorner.current.medium)
        val minHeight = 44.dp
        val clickableModifier =
            if (editable) {
                // Tapping the field moves focus into the input
                Modifier.noRippleClickable {
                    // When the input already has focus, a tap does nothing instead of requesting
                    // focus again.
                    if (!focused.value) {
                        requester.requestFocus()
                    }
                }
            } else {
                // Read-only mode: a tap never focuses anything and only forwards to onClick.
                val clippedModifier = Modifier.clip(shape)
                // The lambda is remembered with onClick as its key, so its identity stays the same
                // across recompositions until onClick changes.
                val clickAction: () -> Unit = remember(onClick) { { onClick?.invoke() } }
                // The click is active only when both conditions hold. With enabled true and
                // onClick null, the field is not clickable.
                clippedModifier.safeClickable(onClick != null && enabled, onClick = clickAction)
            }

        // The clickable modifier comes first, so the whole row is the tap target, icons and
        // padding included. The 44dp height is only a minimum and grows with taller content.
        Row(
            modifier =
                Modifier
                    .then(clickableModifier)
                    .background(color = colors.containerColor, shape = shape)
                    .roundedBorder(shape, colors.outlineColor)
                    .padding(horizontal = LocalSpacing.current.medium)
                    .defaultMinSize(minHeight = minHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons sit on either side of the input, and the input's weight(1f) gives it all the
            // width left over.
            leadingIcon?.invoke()

            // The read-only branch ignores keyboard options, keyboard actions,
            // visualTransformation, the requester and onValueChange.
            if (!editable) {
                ReadOnlyEditText(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(start = LocalSpacing.current.medium),
                    placeholder = placeholder,
                    value = value,
                    colors = colors,
                    inputTag = inputTag,
                )
            } else {
                val inputModifier =
                    Modifier
                        .weight(1f)
                        .padding(start = LocalSpacing.current.medium)
                val valueChange = onValueChange ?: {}
                // The local focus state is updated before the caller is told, so the colors
                // already reflect focus when onFocusChange runs. The remember keys keep this
                // lambda stable across recompositions.
                val focusChange: (Boolean) -> Unit =
                    remember(focused, onFocusChange) {
                        { isFocused ->
                            focused.value = isFocused
                            onFocusChange?.invoke(isFocused)
                        }
                    }
                InputContent(
                    modifier = inputModifier,
                    enabled = enabled,
                    placeholder = placeholder,
                    value = value,
                    colors = colors,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    requester = requester,
                    visualTransformation = visualTransformation,
                    onFocusChange = focusChange,
                    inputTag = inputTag,
                    onValueChange = valueChange,
                )
            }

            trailingIcon?.invoke()
        }

        // The supporting row appears only when its text is non-blank, so showSupportingIcon alone
        // never shows the icon.
        if (!supportingText.isNullOrBlank()) {
            Row(modifier = Modifier) {
                if (showSupportingIcon) {
                    // The icon is decorative, with no content description, and takes the same tint
                    // as the supporting text.
                    Icon(
                        painter = painterResource(R.drawable.ic_supporting_text),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .ignoreParentPadding(supportingIconTag ?: "")
                                .padding(top = 5.dp, end = 5.dp)
                                .size(14.dp),
                        tint = colors.supportingTextColor,
                    )
                }

                Text(
                    text = supportingText,
                    modifier =
                        Modifier
                            .ignoreParentPadding(supportingTextTag ?: "")
                            .padding(top = LocalSpacing.current.small),
                    color = colors.supportingTextColor,
                    style = CdgZigTextStyle.captionMedium,
                )
            }
        }
    }
}


/**
 * Convenience overload for a plain String label. An empty or blank string still hides the label,
 * because of the blank check in the main overload.
 */
@Composable
fun CdgZigTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: String,
    supportingText: String? = null,
    enabled: Boolean = true,
    editable: Boolean = true,
    isError: Boolean = false,
    isSuccess: Boolean = false,
    showSupportingIcon: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    requester: FocusRequester = remember { FocusRequester() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
    labelTag: String? = null,
    inputTag: String? = null,
    supportingIconTag: String? = null,
    supportingTextTag: String? = null,
) {
    CdgZigTextField(
        modifier = modifier,
        value = value,
        placeholder = placeholder,
        label = AnnotatedString(label),
        supportingText = supportingText,
        enabled = enabled,
        editable = editable,
        isError = isError,
        isSuccess = isSuccess,
        showSupportingIcon = showSupportingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        requester = requester,
        visualTransformation = visualTransformation,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
        onValueChange = onValueChange,
        onFocusChange = onFocusChange,
        labelTag = labelTag,
        inputTag = inputTag,
        supportingIconTag = supportingIconTag,
        supportingTextTag = supportingTextTag,
    )
}

/**
 * The placeholder and the BasicTextField share one Box. The placeholder is drawn first, so the
 * field's text is drawn over it.
 */
@Composable
private fun InputContent(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    placeholder: String?,
    value: String,
    colors: CdgZigTextFieldColors,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    requester: FocusRequester,
    visualTransformation: VisualTransformation,
    onFocusChange: (Boolean) -> Unit,
    inputTag: String? = null,
    onValueChange: (String) -> Unit,
) {
    Box(modifier = modifier) {
        // The placeholder shows only while the value is exactly empty. A value of " " hides it
        // even though nothing visible is typed.
        if (!placeholder.isNullOrBlank() && value.isEmpty()) {
            Text(
                text = placeholder,
                modifier = Modifier.align(Alignment.CenterStart),
                style = CdgZigTextStyle.bodyMedium.copy(color = colors.placeholderColor),
            )
        }

        // Attaching the requester here is what lets a tap on the parent row focus this input.
        val fieldModifier =
            Modifier
                .ignoreParentPadding(inputTag ?: "")
                .fillMaxWidth()
                .focusRequester(requester)
        // This converts the FocusState to a Boolean. It is remembered per callback so that
        // onFocusChanged does not receive a new lambda on every recomposition.
        val focusListener: (FocusState) -> Unit =
            remember(onFocusChange) { { onFocusChange(it.isFocused) } }

        // With singleLine true, the Enter key does not insert a line break. The cursor color is
        // fixed and does not follow the error or success state.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier.onFocusChanged(focusListener),
            enabled = enabled,
            textStyle = CdgZigTextStyle.bodyMedium.copy(color = colors.textColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(CdgZigColor.color02),
        )
    }
}

@Composable
private fun ReadOnlyEditText(
    modifier: Modifier = Modifier,
    placeholder: String?,
    value: String,
    colors: CdgZigTextFieldColors,
    inputTag: String? = null,
) {
    Box(modifier = modifier) {
        if (!placeholder.isNullOrBlank() && value.isEmpty()) {
            Text(
                text = placeholder,
                modifier = Modifier.align(Alignment.CenterStart),
                style = CdgZigTextStyle.bodyMedium.copy(color = colors.placeholderColor),
            )
        }

        // A long value is cut to one line and ends with an ellipsis instead of scrolling.
        Text(
            text = value,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .ignoreParentPadding(inputTag ?: ""),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.bodyMedium.copy(color = colors.textColor),
        )
    }
}

/**
 * Pure mapping from field state to colors, with no state of its own, so it is safe to call on
 * every recomposition.
 */
private fun resolveColors(
    enabled: Boolean,
    focused: Boolean,
    isError: Boolean,
    isSuccess: Boolean,
): CdgZigTextFieldColors {
    // The container color depends only on enabled.
    val container = if (enabled) CdgZigColor.color10 else CdgZigColor.color15
    val content = if (enabled) CdgZigColor.color14 else CdgZigColor.color14
    val errorContent = if (enabled) CdgZigColor.color10 else CdgZigColor.color10
    val leading = if (enabled) CdgZigColor.color17 else CdgZigColor.color12
    // Priority is error, then success, then focused, then the default. enabled does not affect the
    // outline, so a disabled field with isError set still gets the error outline.
    val outline =
        when {
            isError -> CdgZigColor.color20
            isSuccess -> CdgZigColor.color22
            focused -> CdgZigColor.color02
            else -> CdgZigColor.color13
        }
    // Same priority as the outline, but enabled is checked just before the last fallback. For
    // example, a disabled field that is not in error, success or focus gets the last branch.
    val supporting =
        when {
            isError -> CdgZigColor.color20
            isSuccess -> CdgZigColor.color22
            focused -> CdgZigColor.color02
            enabled -> CdgZigColor.color10
            else -> CdgZigColor.color14
        }
    // The arguments are passed by position, so their order must match the constructor's parameter
    // order.
    return CdgZigTextFieldColors(
        container,
        content,
        errorContent,
        leading,
        outline,
        supporting,
    )
}
