/*
 * Shows a centered dialog where the user picks a reason for cancelling a booking and then confirms
 * it. CancelBookingReasonDialog remembers two values: whether the reason picker (ChoiceDialog) is
 * open, and which option is selected. Tapping the DropDownText field opens the picker. When the
 * picker is dismissed, the option it passes back becomes the selection and the picker closes. The
 * confirm button stays disabled until a reason is selected, then hands the reason's title to
 * onConfirm, while dismissing the outer dialog calls onDismissRequest with no reason.
 */
package com.ralrivio.airport_transfer_ui.screen.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import androidx.compose.foundation.border
import androidx.compose.material3.Button
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.ChoiceDialog

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.airport_transfer_ui.R.drawable as DrawableResources
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI as RadioOptionTileUI
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme

@Composable
fun CancelBookingReasonDialog(
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // The list is rebuilt on every recomposition, with fixed ids "1" to "5". Titles are read from
    // string resources, so they follow the current locale.
    val options = listOf(
        RadioOptionTileUI(id = "1", title = stringResource(StringResources.reason1)),
        RadioOptionTileUI(id = "2", title = stringResource(StringResources.reason2)),
        RadioOptionTileUI(id = "3", title = stringResource(StringResources.reason3)),
        RadioOptionTileUI(id = "4", title = stringResource(StringResources.reason4)),
        RadioOptionTileUI(id = "5", title = stringResource(StringResources.reason5)),
    )

    // Both values use remember, so they survive recomposition but are reset when the composition
    // is recreated, for example after a configuration change.
    var dialogVisible by remember { mutableStateOf(false) }
    var selectedReasonOption by remember { mutableStateOf<RadioOptionTileUI?>(null) }
    // The picker exists only while dialogVisible is true. Its dismiss callback stores whatever
    // option it passes back, replacing the earlier choice, and then hides the picker.
    if (dialogVisible) {
        ChoiceDialog(
            title = stringResource(StringResources.chooseReasonTitle),
            selectedOption = selectedReasonOption,
            onDismissRequest = {
                selectedReasonOption = it
                dialogVisible = false
            },
            choiceOptions = options
        )
    }

    CdgZigDialog(
        properties = DialogProperties(),
        gravity = DialogGravity.CENTER,
        onDismissRequest = onDismissRequest
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(StringResources.cancelBookingReasonTitle),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.titleBold
            )

            Spacer(Modifier.height(ZigTheme.spacing.small))

            // Before any pick, selectedReasonOption is null, so the field shows the placeholder in
            // the hint color.
            DropDownText(
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(StringResources.selectReasonHint),
                value = selectedReasonOption?.title,
                onClick = {
                    dialogVisible = true
                }
            )

            // The enabled state is derived from the selection on each recomposition: null before a
            // pick gives a disabled button, and the first pick enables it.
            val isEnabled = selectedReasonOption != null
            // onConfirm receives the localized title text, not the option id, so the value a
            // caller gets depends on the device language.
            Button(
                onClick = {
                    onConfirm(selectedReasonOption?.title ?: "")
                },
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 24.dp),
                enabled = isEnabled,
                shape = RoundedCornerShape(ZigTheme.corners.medium),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary,
                    contentColor = AppColors.background,
                    disabledContainerColor = AppColors.divider,
                    disabledContentColor = AppColors.textHint,
                ),
                content = {
                    Text(text = stringResource(StringResources.confirm))
                }
            )
        }
    }
}

/**
 * Draws a read-only, dropdown-styled field: a bordered row holding the value or placeholder and a
 * down arrow, where tapping anywhere on the row calls onClick.
 */
@Composable
private fun DropDownText(
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    value: String? = null,
    onClick: () -> Unit = { }
) {
    // A null or blank value counts as empty for colors, giving the hint text color and the divider
    // border. The shown text only falls back to the placeholder on null, so a value of "" gets
    // hint colors but displays nothing.
    val textColor = if (value.isNullOrBlank()) AppColors.textHint else AppColors.textPrimary
    val borderColor = if (value.isNullOrBlank()) AppColors.divider else AppColors.textHint
    // The corner radius reuses the small spacing token rather than a corner token.
    val shape = RoundedCornerShape(ZigTheme.spacing.small)
    // The clickable is placed before the padding, so the padded area is also tappable. indication
    // = null means a tap shows no ripple or press feedback.
    Row(
        modifier = modifier
            .background(AppColors.background, shape)
            .border(1.dp, borderColor, shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick()
            }
            .padding(
                horizontal = ZigTheme.spacing.medium,
                vertical = ZigTheme.spacing.small,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Shows the chosen value, falling back to the placeholder
        Text(
            modifier = Modifier.weight(1f),
            style = AppTypography.body,
            text = value ?: (placeholder ?: ""),
            color = textColor,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.width(ZigTheme.spacing.small))
        // The arrow shares textColor, so it dims together with the placeholder and turns primary
        // once a value is shown.
        Icon(
            painter = painterResource(DrawableResources.icArrowDown),
            contentDescription = null,
            tint = textColor
        )
    }
}
