/*
 * Renders the insurance summary screen: a header that stays fixed, a scrolling body with content,
 * total fare and action buttons, and an optional loading spinner. All state arrives as parameters
 * and every user action leaves through a callback, so the caller owns the state and must recompose
 * with new values. The isOptedIn flag chooses which set of buttons appears.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose.RegisterOptInButtons
import com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose.RegisterOptInContentWrapper
import com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose.RegisterOptInHeader

@Composable
fun InsuranceSummaryUiContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isOptedIn: Boolean = false,
    showTotalFare: Boolean = false,
    totalFare: String = "",
    isEnabled: Boolean,
    onHeaderClick: () -> Unit = {},
    onOptInClick: () -> Unit = {},
    onOptOutClick: () -> Unit = {},
    onManageClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header sits outside the scrolling column, so it stays in place while the body
        // scrolls.
        RegisterOptInHeader(onHeaderClick)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(24.dp))

            RegisterOptInContentWrapper()

            Spacer(Modifier.size(CdgZigThemeTokens.spacing.contentSpacing))
            // The fare text and its visibility flag are passed on unchanged, and the called
            // composable decides what to show.
            InsuranceSummaryTotalFare(totalFare, showTotalFare)

            // Pushes the buttons to the bottom
            Spacer(Modifier.weight(1f))

            // isEnabled reaches only the opt-in buttons, so it has no effect once isOptedIn is
            // true.
            if (isOptedIn) {
                InsuranceSummaryOptedInButtons(onManageClick, onCancelClick)
            } else {
                RegisterOptInButtons(isEnabled, onOptInClick, onOptOutClick)
            }
        }
    }
    // The spinner box is emitted after the outer column as its sibling, so where it lands depends
    // on the layout that calls this composable.
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoRipple(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }
}

@Preview
@Composable
private fun InsuranceSummaryUiContentPreview() {
    CdgZigTheme {
        // isEnabled is the only parameter without a default, so the preview shows the non-loading,
        // not-opted-in state.
        InsuranceSummaryUiContent(isEnabled = true)
    }
}
