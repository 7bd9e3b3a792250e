/*
 * Renders the top bar of the opt-in screen: a full-width subpage header with the comfort protect
 * title string and one trailing close icon button. The header keeps no state, and taps on the
 * close button go only to the caller through onCloseClick. A private preview draws the header in
 * the light and dark UI modes.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.ngp.car_ride_ui.R

@Composable
internal fun RegisterOptInHeader(
    onCloseClick: () -> Unit = {}
) {
    // The padding comes before size, so the icon gets a 24 by 24 dp box and 24 dp of empty space
    // after it, taking 48 dp of width in total.
    CdgZigSubpagesHeader(
        modifier = Modifier
            .fillMaxWidth(),
        title = stringResource(id = R.string.comfort_protect_title),
        actions = {
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .padding(end = 24.dp)
                    .size(24.dp),
                content = {
                    Image(
                        painter = painterResource(R.drawable.ic_close_black_24dp),
                        contentDescription = ""
                    )
                }
            )
        }
    )
}

/**
 * Both previews call the header with no arguments, so the close button falls back to the default
 * no-op lambda.
 */
@Preview(name = "RegisterOptInHeader (Light)")
@Preview(name = "RegisterOptInHeader (Dark)", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RegisterOptInHeaderPreview() {
    CdgZigTheme {
        RegisterOptInHeader()
    }
}
