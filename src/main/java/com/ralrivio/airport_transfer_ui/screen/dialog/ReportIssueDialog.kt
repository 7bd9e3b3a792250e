/*
 * Shows a centered dialog where the user picks one of three channels for reporting an issue, and
 * returns the choice through one callback. ReportIssueDialog keeps the chosen option in remembered
 * state and passes it down to each RadioOption row. Each row writes a click back through the same
 * state setter. The string resource ids of the option labels serve as the list keys and as the
 * selection value, and the OK button maps the chosen id to a ReportIssueType. Cancel or an outside
 * dismissal reports null instead.
 */
package com.ralrivio.airport_transfer_ui.screen.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.TextButton
import com.ralrivio.accompanist.designsystem.component.dialog.CdgZigDialog
import com.ralrivio.accompanist.designsystem.component.dialog.DialogGravity
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.airport_transfer_ui.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
/**
 * Calls onDismissRequest with null on cancel or outside dismissal, and with the matching
 * ReportIssueType when OK is pressed after a choice. No visibility state is kept here, so the
 * caller decides when to stop showing the dialog.
 */
@Composable
fun ReportIssueDialog(
    onDismissRequest: (ReportIssueType?) -> Unit,
) {
    // The order of these ids sets the row order top to bottom. Each id is also its row's
    // LazyColumn key and the value stored on selection, so the three ids must stay distinct.
    val radioOptions = listOf(R.string.whatsapp, R.string.chatbot, R.string.email)
    // Holds the string id of the checked row, and -1 matches none of the ids, so no row starts
    // checked. Destructuring gives the value and its setter, which each RadioOption calls with its
    // own id. Plain remember keeps the choice across recompositions but not across configuration
    // changes.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(-1) }
    CdgZigDialog(
        properties = DialogProperties(),
        gravity = DialogGravity.CENTER,
        onDismissRequest = { onDismissRequest(null) },
        values = PaddingValues(0.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Title text
            Text(
                text = stringResource(R.string.report_an_issue),
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        top = 24.dp,
                        end = 24.dp,
                        start = 24.dp,
                    ),
                color = AppColors.textColor,
                style = AppTypography.titleStyle.copy(fontWeight = FontWeight.Bold),
            )

            // Divider below title
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 24.dp),
                thickness = 1.dp
            )

            // Radio Options
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectableGroup()
            ) {
                // List of items
                items(
                    radioOptions,
                    key = { it },
                ) { text ->
                    RadioOption(
                        text = text,
                        selected = (text == selectedOption),
                        onSelect = onOptionSelected,
                    )
                }
            }

            // Divider above Actions
            HorizontalDivider(
                thickness = 1.dp,
            )

            // Action
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // Cancel
                TextButton(
                    onClick = { onDismissRequest(null) },
                ) {
                    // Uses the platform's built-in cancel label, so the app needs no string
                    // resource for it.
                    Text(text = stringResource(android.R.string.cancel))
                }

                // Action
                TextButton(
                    onClick = {
                        when (selectedOption) {
                            // Matches on the same ids as radioOptions, so an option added there
                            // also needs a branch here. With nothing chosen (-1), the else branch
                            // runs and OK does nothing, so no callback fires.
                            R.string.chatbot -> onDismissRequest(ReportIssueType.CHAT_BOOT)
                            R.string.email -> onDismissRequest(ReportIssueType.EMAIL)
                            R.string.whatsapp -> onDismissRequest(ReportIssueType.WHATSAPP)
                            else -> {}
                        }
                    },
                ) {
                    // Uses the platform's built-in OK label, like the cancel button.
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Draws one clickable row with a radio button and its label. The whole row is the selectable
 * target and has radio-button semantics. A click passes the row's string id to onSelect, and the
 * parent compares that id with its state to decide selected.
 */
@Composable
private fun RadioOption(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(24.dp, 12.dp),
    text: Int,
    selected: Boolean,
    onSelect: (Int) -> Unit,
) {
    // The inner RadioButton gets onClick = null, so it takes no clicks itself. A tap anywhere on
    // the row goes through selectable, which shows one ripple in the theme's ripple color and
    // exposes the row as a single radio button to accessibility services.
    Row(
        modifier = modifier
            .selectable(
                selected = selected,
                indication = ripple(color = AppColors.rippleColor),
                interactionSource = remember { MutableInteractionSource() },
                role = Role.RadioButton,
                onClick = { onSelect(text) },
            )
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Radio button
        RadioButton(
            selected = selected,
            colors = RadioButtonDefaults.colors(
                selectedColor = AppColors.selectedColor,
                unselectedColor = AppColors.unselectedColor,
            ),
            onClick = null,
            modifier = Modifier,
            enabled = true,
        )

        // Text
        Text(
            text = stringResource(text),
            color = AppColors.textColor,
            modifier = Modifier.weight(1.0f)
                .padding(start = AppTheme.spacing.small),
            style = AppTypography.bodyStyle
        )
    }
}
