/*
 * Draws a labeled, multi-line outlined text input: a title row pairs the label with a localized
 * optional marker, and a Material OutlinedTextField sits below it. The caller owns the text, since
 * the field shows `value` and passes each edit to `onChanged`, so typed text appears only once the
 * caller feeds the new string back in. One CdgTextFieldTestTags value is split across the title,
 * the optional marker and the field, so UI tests can find each part. Colors and styles come from
 * ColorFilterHolder, the design-system tokens and textFieldBorderColor.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.ui.charter.components.ColorFilterHolder
import com.ralrivio.cdg_comfortconnect.R

/**
 * Stateless input whose trailing icon depends on both `iconRes` and `onIconClick`; `modifier` is
 * required, so callers must pass one, even if it is only `Modifier`.
 */
@Composable
fun CdgOutlineTextField(
    label: String,
    modifier: Modifier,
    iconRes: Int?,
    onIconClick: (() -> Unit)?,
    value: String,
    onChanged: (String) -> Unit,
    testTags: CdgTextFieldTestTags = CdgTextFieldTestTags()
) {

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The optional marker is always shown, because this call offers no way to leave it out.
        titleWithOptionalTextCall(label, testTags)
        // Starts from a fresh Modifier, so whatever the caller's modifier carries applies only
        // to the outer Column.
        val optionalModifier = Modifier
            .fillMaxWidth()
            .testIdTag(testTags.textFieldTestTag)
        // With singleLine false and maxLines 5, the field grows up to five lines and then scrolls
        // its content. The focused and unfocused borders use the same color, so focus does not
        // change the outline.
        OutlinedTextField(
            value = value,
            // The trailing icon only exists when an icon is given and is only enabled with a click handler
            trailingIcon = iconRes?.let {
                {
                    // With a null handler the icon is still drawn but the button is disabled. The
                    // null contentDescription means screen readers skip the icon.
                    IconButton(onClick = { onIconClick?.invoke() }, enabled = onIconClick != null) {
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null,
                            tint = ColorFilterHolder.iconTintColor()
                        )
                    }
                }
            },
            onValueChange = onChanged,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = ColorFilterHolder.textFieldBackgroundColor(),
                cursorColor = ColorFilterHolder.cursorColor(),
                focusedBorderColor = textFieldBorderColor(),
                unfocusedBorderColor = textFieldBorderColor(),
                disabledLabelColor = ColorFilterHolder.disabledLabelColor(),
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            textStyle = AppTypography.textFieldStyle().copy(color = AppColors.textFieldTextColor()),
            singleLine = false,
            shape = RoundedCornerShape(8.dp),
            maxLines = 5,
            modifier = optionalModifier
        )


    }
}

/**
 * Copies the title and optional-text tags from the text-field tag set into a TitleTestTags.
 */
@Composable
private fun titleWithOptionalTextCall(label: String, testTags: CdgTextFieldTestTags) {
    TitleWithOptionalText(
        title = label,
        optionalText = stringResource(R.string.optional_text),
        testTags = TitleTestTags(
            optionalTextTestTag = testTags.optionalTextTestTag,
            titleTestTag = testTags.titleTestTag
        )
    )
}

/**
 * Public, so it can be reused without a text field; its modifier applies only to the outer Row.
 */
@Composable
fun TitleWithOptionalText(
    modifier: Modifier = Modifier,
    title: String,
    optionalText: String,
    testTags: TitleTestTags = TitleTestTags()
) {
    // 8.dp * 2 gives 16dp above and below the title row.
    Row(
        modifier = modifier
            .padding(vertical = 8.dp * 2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.testIdTag(testTags.titleTestTag),
            text = title,
            style = AppTypography.titleStyle().copy(color = AppColors.titleTextColor()),
        )
        // Keeps a 4dp gap between the title and the optional marker.
        Spacer(modifier = Modifier.width(4.dp))
        // Styled with its own typography and color tokens, separate from the title's, so the two
        // texts can look different.
        Text(
            modifier = Modifier.testIdTag(testTags.optionalTextTestTag),
            text = optionalText,
            style = AppTypography.optionalTextStyle().copy(color = AppColors.optionalTextColor()),
        )
    }
}
