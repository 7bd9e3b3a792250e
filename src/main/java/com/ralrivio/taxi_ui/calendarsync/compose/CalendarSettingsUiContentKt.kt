/*
 * Draws a calendar settings screen with a fixed page header at the top and a scrollable, padded
 * column below it holding a calendar image, a description and an action button. The caller
 * supplies the texts, the back and button callbacks and any test tags, and the screen keeps no
 * state of its own. Each optional test tag that is null is passed on as an empty string.
 */
package com.ralrivio.taxi_ui.calendarsync.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.taxi_ui.R

import unnamed.AppTextStyles
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
@Composable
private fun CalendarSettingsHeader(
    testTag: String? = null,
    onBackClick: () -> Unit,
) {
    // The header is full width with a back button wired to onBackClick, and its title comes from a
    // string resource rather than from the caller.
    CdgZigPageHeader(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(id = R.string.settings_calendar_title),
        hasBackButton = true,
        backAction = onBackClick,
        testTag = testTag ?: ""
    )
}

@Composable
fun CalendarSettingsUiContent(
    onBackClick: () -> Unit,
    description: String,
    buttonLabel: String,
    titleTestTag: String? = null,
    imageTestTag: String? = null,
    descriptionTestTag: String? = null,
    buttonTestTag: String? = null,
    onCLickButton: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CalendarSettingsHeader(
            testTag = titleTestTag,
            onBackClick = onBackClick
        )
        // The weight is applied in the outer Column's scope, so this inner column takes the height
        // left under the header, and verticalScroll lets its content scroll when it is taller than
        // that space.
        Column(modifier = Modifier
            .padding(horizontal = AppTheme.spacing.horizontalPadding)
            .verticalScroll(rememberScrollState())
            .weight(1f, true),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is drawn at a fixed 300.dp square, and its content description is a string
            // resource for accessibility.
            Image(
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = stringResource(id = R.string.CalendarSyncContentDescription),
                modifier = Modifier
                    .testTag(imageTestTag ?: "")
                    .size(300.dp)
            )
            // The caller's description is centered, and its vertical padding separates it from the
            // image above and the button below.
            Text(
                text = description,
                style = AppTextStyles.pro14(),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .testTag(descriptionTestTag ?: "")
                    .padding(vertical = 40.dp),
            )
            Spacer(modifier = Modifier.weight(1f, true))
            // The button spans the full width and calls onCLickButton when tapped, and its label
            // uses the button text style.
            Button(
                type = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(text = buttonLabel, style = AppTextStyles.buttonText())
                },
                modifier = Modifier
                    .testTag(buttonTestTag ?: "")
                    .fillMaxWidth()
                    .padding(bottom = 212.dp),
                onClick = onCLickButton,
            )
        }
    }
}
