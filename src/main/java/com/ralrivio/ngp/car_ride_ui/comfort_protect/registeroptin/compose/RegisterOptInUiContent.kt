/*
 * Builds the opt-in screen from three parts: a header at the top, then a scrolling column with the
 * content wrapper and the buttons. The caller supplies isChecked and three callbacks, and this
 * function passes them straight through. The close callback goes to the header, and the rest go to
 * RegisterOptInButtons. The only state kept here is the scroll position from rememberScrollState.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing

@Composable
internal fun RegisterOptInUiContent(
    modifier: Modifier = Modifier,
    isChecked : Boolean = false,
    onCloseClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onCancelClick: () -> Unit = {}
) {
    // The caller's modifier sizes the whole screen, and the header sits outside the scrolling
    // column, so it stays in place while the body scrolls.
    Column(
        modifier = modifier
    ) {
       RegisterOptInHeader(onCloseClick)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // The 24 dp gap above the content matches the 24 dp gap left below the buttons.
            Spacer(modifier = Modifier.height(24.dp))
            RegisterOptInContentWrapper()
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
            Spacer(modifier = Modifier.weight(1f))
            // These arguments are passed by position, so their order has to match the parameter
            // order of RegisterOptInButtons.
            RegisterOptInButtons(isChecked,
                onConfirmClick,
                onCancelClick
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Preview(name = "RegisterOptInUiContent (Light)")
@Preview(name = "RegisterOptInUiContent (Dark)", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RegisterOptInUiContentPreview() {
    CdgZigTheme {
        // isChecked is set to true here, so the preview shows the buttons in their checked state
        // rather than the default false.
        RegisterOptInUiContent(
            isChecked = true,
            modifier = Modifier.fillMaxSize()
        )
    }
}
